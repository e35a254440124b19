/*
 * Gives every presenter one composite of Rx subscriptions that is cleared when the presenter is
 * destroyed.
 */
package symerio.instaspacer.mvp.presenters

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

abstract class BasePresenter<View : MvpView> : MvpPresenter<View>() {
    private val compositeDisposable = CompositeDisposable()

    /**
     * Null disposables are ignored, so callers can pass a subscription result straight through.
     */
    protected fun compositeAdd(disposable: Disposable?) {
        disposable?.let {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Removing a disposable from the composite also disposes it.
     */
    protected fun compositeRemove(disposableVariable: Disposable?) {
        disposableVariable?.let {
            compositeDisposable.remove(disposableVariable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every held subscription but leaves the composite usable.
        compositeDisposable.clear()
    }
}
