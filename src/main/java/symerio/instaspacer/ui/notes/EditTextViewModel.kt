/*
 * Holds the editing state of one article in LiveData and sends each user action to a domain use
 * case inside viewModelScope. Saving text, adding or removing media, and deleting all follow the
 * same path: build the params, call the use case, then on Success copy the returned data into the
 * state or, for most failures, show a generic error message. deleteArticle clears the update flag
 * first, so any later saveArticle returns early. syncArticle sets the sync flag that the next
 * saves pass along.
 */
package symerio.instaspacer.ui.notes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import symerio.instaspacer.R
import symerio.instaspacer.domain.Error
import symerio.instaspacer.domain.Success
import symerio.instaspacer.domain.posts.DeleteMediaParams
import symerio.instaspacer.domain.posts.ManageMedia
import symerio.instaspacer.domain.posts.ManageMediaParams
import symerio.instaspacer.domain.posts.SaveMediaParams
import symerio.instaspacer.helper.Utility
import symerio.instaspacer.model.InstaItem

import javax.inject.Inject

import kotlinx.coroutines.launch

class EditTextViewModel @Inject constructor(
    private val saveInstaArticle: SaveInstaArticle,
    private val manageMedia: ManageMedia,
    private val deleteInstaArticle: DeleteInstaArticle
) :
    ViewModel() {

    private val _state: MutableLiveData<EditNoteState> = MutableLiveData(EditNoteState())
    val state: LiveData<EditNoteState>
        get() = _state

    fun saveArticle(
        newText: String,
        newImagePath: String?,
        mimeType: String?,
        article: InstaItem
    ) {
        // Because && binds tighter than ||, this returns in two cases: a new article with blank
        // text and no image, or a cleared update flag. The !! relies on state always holding a
        // value, which the initial EditNoteState provides.
        if (newText.isBlank() && newImagePath == null && article.isNew || !state.value!!.update) {
            return
        }
        viewModelScope.launch {
            // Only syncArticle sets sync in this class and nothing here resets it, so once set it
            // is sent with every later save.
            val sync = _state.value!!.sync
            val saveParams =
                SavePostParams(
                    newText,
                    newImagePath,
                    mimeType,
                    article,
                    sync
                )
            val result = saveInstaArticle(saveParams)
            if (result is Success) {
                // Only the article field changes; update and sync keep their current values.
                _state.value = _state.value!!.copy(article = result.data)
            } else if (result is Error) {
                Utility.showMessage(R.string.has_error_occurred)
            }
        }
    }

    fun saveImage(
        path: String,
        mimeType: String,
        article: InstaItem
    ) {
        viewModelScope.launch {
            val mediaParams = SaveMediaParams(path, mimeType, article)
            callManageMedia(mediaParams)
        }
    }

    fun deleteImage(
        path: String,
        mimeType: String,
        article: InstaItem
    ) {
        viewModelScope.launch {
            val deleteParams = DeleteMediaParams(path, mimeType, article)
            callManageMedia(deleteParams)
        }
    }

    /**
     * saveImage and deleteImage both use this, since both param types go to the same ManageMedia
     * use case and their results are handled alike.
     */
    private suspend fun callManageMedia(mediaParams: ManageMediaParams) {
        val result = manageMedia(mediaParams)
        if (result is Success) {
            _state.value = _state.value!!.copy(article = result.data)
        } else if (result is Error) {
            Utility.showMessage(R.string.has_error_occurred)
        }
    }

    fun deleteArticle(id: Int) {
        /**
         * Set update to false so that saveArticle won't save this article again.
         */
        _state.value = _state.value!!.copy(update = false)
        // On Success the article becomes null so observers see the deletion. An Error leaves the
        // state unchanged and shows no message, and update stays false either way.
        viewModelScope.launch {
            when (val result = deleteInstaArticle(id)) {
                is Success -> _state.value = _state.value!!.copy(article = null)
                is Error -> {
                }
                else -> {}
            }
        }
    }

    fun syncArticle() {
        _state.value = _state.value!!.copy(sync = true)
    }

}
