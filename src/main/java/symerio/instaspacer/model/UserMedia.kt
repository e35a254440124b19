/*
 * Defines one stored media entry tied to a user name.
 */
package symerio.instaspacer.model

import io.realm.RealmObject
import java.io.Serializable

/**
 * Realm needs the class open and a no-argument constructor, which the defaults supply.
 */
open class UserMedia(
    var url: String = "",
    var position: Int = 0,
    var isGalleryMedia: Boolean = false,
    var userName: String = "") : RealmObject(), Serializable
