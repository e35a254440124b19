package symerio.instaspacer.ui.notes;

import symerio.instaspacer.di.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the {@link NotesFragmentSubcomponent} and registers its factory so that
 * {@link NotesFragment} can be injected through AndroidInjector.
 */
@dagger.Module(subcomponents = NotesModule_ContributeFragment.NotesFragmentSubcomponent.class)
public abstract class NotesModule_ContributeFragment {
    // Binds the NotesFragment to the factory of the subcomponent
    @Binds
    @IntoMap // Adds the factory to the map of injector factories
    @ClassKey(NotesFragment.class) // Map key is the fragment class
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotesFragmentSubcomponent.Factory builder);

    /**
     * dagger-android creates one subcomponent per injected fragment. FragmentScoped bindings are
     * therefore shared only within that one NotesFragment.
     */
    @FragmentScoped
    @Subcomponent
    public interface NotesFragmentSubcomponent extends AndroidInjector<NotesFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotesFragment> {}
    }

    /**
     * The module holds only abstract binding declarations and is never instantiated.
     */
    private NotesModule_ContributeFragment() {}
}
