/*
 * Lists the condition modal kinds, gives each a fixed log name and can rebuild an entry from its
 * ordinal.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

enum class MatchingPropertyListConditionModalType {
    Type,
    Price,
    RoomLayout,
    WalkTime,
    OccupiedArea,
    BuildAge,
    Condition,
    Area,
    ;

    /**
     * The when has no else branch, so a new entry will not compile until it gets a name here.
     */
    val logName: String
        get() =
            when (this) {
                Type -> "Se"
                Price -> "Price"
                RoomLayout -> "Madori"
                WalkTime -> "Ekitoho"
                OccupiedArea -> "Men"
                BuildAge -> "Chikunen"
                Condition -> "Condition"
                Area -> "Area"
            }

    companion object {
        /**
         * Because it uses first, an ordinal outside 0..7 throws NoSuchElementException; ordinals
         * follow declaration order, so reordering entries changes the mapping.
         */
        fun fromOrdinal(ordinal: Int): MatchingPropertyListConditionModalType = entries.first { it.ordinal == ordinal }
    }
}
