package symerio.instaspacer.Model

import io.realm.RealmObject

import java.io.Serializable

/**
 * Realm needs an open class with a no-argument constructor, which the default values provide.
 * Serializable lets an item travel in an Intent or Bundle.
 */
open class InstaItem(private var id: Int = 0,
                      private var date: Long = 0,
                      private var text: String = ""): RealmObject(), Serializable
{
    fun getDate() = this.date

    fun getId() = this.id

    fun getText() = this.text

    fun setDate(date: Long)
    {
        this.date = date
    }

    fun setId(id: Int)
    {
        this.id = id
    }

    fun setText(text: String)
    {
        this.text = text
    }
}
