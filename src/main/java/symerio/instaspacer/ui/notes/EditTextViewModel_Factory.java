/*
 * Supplies EditTextViewModel instances built from a SaveInstaArticle, a ManageMedia and a
 * DeleteInstaArticle. get resolves the three providers in that order and passes the results to
 * newInstance. SaveInstaArticle_Factory and DeleteInstaArticle_Factory are Providers themselves,
 * so they can fill the first and third slots. One get here can then trigger their whole dependency
 * chains.
 */
package symerio.instaspacer.ui.notes;

import symerio.instaspacer.domain.posts.ManageMedia;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditTextViewModel_Factory implements Factory<EditTextViewModel> {
  private final Provider<SaveInstaArticle> saveInstaArticleProvider;

  private final Provider<ManageMedia> manageMediaProvider;

  private final Provider<DeleteInstaArticle> deleteInstaArticleProvider;

  public EditTextViewModel_Factory(Provider<SaveInstaArticle> saveInstaArticleProvider,
      Provider<ManageMedia> manageMediaProvider,
      Provider<DeleteInstaArticle> deleteInstaArticleProvider) {
    this.saveInstaArticleProvider = saveInstaArticleProvider;
    this.manageMediaProvider = manageMediaProvider;
    this.deleteInstaArticleProvider = deleteInstaArticleProvider;
  }

  @Override
  public EditTextViewModel get() {
    return newInstance(saveInstaArticleProvider.get(), manageMediaProvider.get(), deleteInstaArticleProvider.get());
  }

  public static EditTextViewModel_Factory create(
      Provider<SaveInstaArticle> saveInstaArticleProvider,
      Provider<ManageMedia> manageMediaProvider,
      Provider<DeleteInstaArticle> deleteInstaArticleProvider) {
    return new EditTextViewModel_Factory(saveInstaArticleProvider, manageMediaProvider, deleteInstaArticleProvider);
  }

  /**
   * Takes values that are already built and skips the providers, so the caller must construct each
   * argument.
   */
  public static EditTextViewModel newInstance(SaveInstaArticle saveInstaArticle,
      ManageMedia manageMedia, DeleteInstaArticle deleteInstaArticle) {
    return new EditTextViewModel(saveInstaArticle, manageMedia, deleteInstaArticle);
  }
}
