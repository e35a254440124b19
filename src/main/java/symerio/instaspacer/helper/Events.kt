/*
 * Holds string constants nested by area: event names, plus a few detail keys such as type and
 * email and values such as Google and Apple.
 */
package symerio.instaspacer.helper

object Events {
    object Menu {
        /**
         * Only the string on the right is the stored value; the constant's name need not match it.
         */
        const val SYNC_DEVICES = "Menu_Profile"
    }

    object Profile {
        /**
         * Profile is nested inside Profile, so these read as Events.Profile.Profile.OPENED.
         */
        object Profile {
            const val OPENED = "Profile"

            const val LOGOUT = "Profile_Logout"

            const val SYNC_NOW = "Profile_Sync_now"
        }

        object Login {
            const val OPENED = "Login"

            const val SUCCEEDED = "Login_Succeeded"

            /**
             * TYPE and EMAIL are keys, while TYPE_GOOGLE and TYPE_APPLE are values for TYPE; this
             * fits a details map of string pairs.
             */
            const val TYPE = "type"
            const val TYPE_GOOGLE = "Google"
            const val TYPE_APPLE = "Apple"
            const val EMAIL = "email"
        }
    }

    object Post {
        object Media {
            const val ADDED = "Note_Media_added"

            const val REMOVED = "Note_Media_removed"

            const val OPENED = "Note_Media_opened"
            /**
             * This is a detail key, not an event name, and it has the same string as Login.TYPE.
             */
            const val TYPE = "type"
        }

        object Text {
            const val DELETE_CANCELED = "Note_Delete_No"
            const val DELETE_CONFIRMED = "Note_Delete_Yes"
        }

        object Share {
            const val SHARE = "Note_Share"

            const val COPY = "Note_Copy"

            const val COPY_GO_TO_INSTAGRAM = "Note_Copy_Go_to_Instagram"

            const val SHARE_SUCCESS = "Note_Share_Success"

            const val SHARE_ERROR = "Note_Share_Error"
        }
    }

    object Posts {
        const val SYNC_SUCCEEDED = "List_Sync_Succeeded"
    }

    object Subscription {
        /**
         * Three outcome names, two for the verifying side and one for a drop.
         */
        const val REVENUE_CAT_VERIFIED = "Verified_RevenueCat"
        const val BACKEND_VERIFIED = "Verified_Backend"
        const val UNVERIFIED = "Verification_Drop"
    }
}
