/*
 * Declares an empty model class that the fragment presenter receives by injection.
 */
package symerio.instaspacer.mvp.models

class MainModel
