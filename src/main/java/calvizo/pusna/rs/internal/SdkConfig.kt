/*
 * Holds process-wide mutable settings; Repository compares App.appVersion with the stored version
 * to detect app updates.
 */
package calvizo.pusna.rs.internal

object SdkConfig {
    var loggingEnabled = false

    object App {
        var appVersion = Int.MIN_VALUE
    }

    object SenderId {
        var primarySenderId = ""
        var secondarySenderId = ""
        var tertiarySenderId = ""
    }

    object Env {
        var baseUrl = "https://device.notify-api.example/"
    }
}
