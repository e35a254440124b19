package com.example.reminders.di

import symerio.instaspacer.mvp.presenters.MainFragmentPresenter
import symerio.instaspacer.mvp.presenters.MainPresenter
import dagger.Component
import javax.inject.Singleton

/**
 * The presenters' graph: Moxy builds presenters itself, so each injects itself through this.
 */
@Singleton
@Component(modules = [CoreModule::class])
interface AppComponent {
    fun inject(presenter: MainFragmentPresenter)
    fun inject(mainPresenter: MainPresenter)
}
