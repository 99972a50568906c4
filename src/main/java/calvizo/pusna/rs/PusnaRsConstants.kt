/*
 * Holds the shared string keys: the intent actions sent to observer services, the names of the
 * extras those intents carry, and the manifest meta-data keys the manager reads at startup.
 */
package calvizo.pusna.rs

class PusnaRsConstants {
    companion object {
        const val ACTION_REFRESHED_TOKEN = "calvizo.pusna.rs.action.REFRESHED_TOKEN"
        const val ACTION_DELETED_TOKEN = "calvizo.pusna.rs.action.DELETED_TOKEN"
        const val ACTION_UPDATED_STATE = "calvizo.pusna.rs.action.UPDATED_STATE"

        const val KEY_SENDER_ID = "senderId"
        const val KEY_PUSH_TOKEN = "pushToken"
        const val KEY_PUSNA_STATE = "pusnaState"

        const val XML_ENDPOINT_KEY = "calvizo.pusna.rs.R2_PUSNA_RS_URL"
        const val XML_SENDER_KEY = "calvizo.pusna.rs.R2_PUSNA_RS_SENDER_ID"
        const val XML_OTHER_SENDER_KEY = "calvizo.pusna.rs.R2_PUSNA_RS_OTHER_SENDER_ID"
    }
}
