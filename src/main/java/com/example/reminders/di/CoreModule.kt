/*
 * Supplies the presenter graph's MainModel, built once and shared as a singleton.
 */
package com.example.reminders.di

import symerio.instaspacer.mvp.models.MainModel
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CoreModule {
    @Singleton
    @Provides
    fun provideMainModel(): MainModel = MainModel()
}
