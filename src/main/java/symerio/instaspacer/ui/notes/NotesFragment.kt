/*
 * Shows the notes list from NotesViewModel's state flow in a RecyclerView and opens an editor when
 * a note is tapped. onCreate gets the view model through the injected factory and starts two
 * collectors on the same state: one fills the adapter and switches the empty view between Loading
 * and Success, and the other shows or hides a progress view in the activity's custom action bar
 * while posts sync. The view binding exists only between onCreateView and onDestroyView, and every
 * method that reads it needs the view to be present. A resync is requested each time the view is
 * created and on onSelect.
 */
package symerio.instaspacer.ui.notes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import symerio.instaspacer.R
import symerio.instaspacer.databinding.FragmentNotesBinding
import symerio.instaspacer.domain.Loading
import symerio.instaspacer.domain.Success
import symerio.instaspacer.ui.common.FragmentSelectionListener
import symerio.instaspacer.ui.main.MainActivity
import com.amplitude.api.Amplitude
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collect

/**
 * Фрагмент отображения списка постов
 */
class NotesFragment() : DaggerFragment(), FragmentSelectionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws a
     * NullPointerException outside the view's lifetime.
     */
    private var _binding: FragmentNotesBinding? = null
    private val binding
        get() = _binding!!

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is set before onCreate
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private lateinit var viewModel: NotesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NotesViewModel::class.java)
        viewModel.apply {
            // Collection pauses below STARTED, and by then the view has been created, so binding
            // is non-null inside the collector. The adapter is created lazily on the first
            // emission.
            lifecycleScope.launchWhenStarted {
                state.collect { state ->
                    if (binding.posts.adapter == null) initPostsAdapter()
                    (binding.posts.adapter as NotesAdapter).apply {
                        // Any other Result subtype leaves the list and the empty view as they
                        // were.
                        when (state.posts) {
                            is Loading -> binding.posts.setEmptyView(null)
                            is Success -> {
                                // The empty block is linked before the data is set, so a Success
                                // with an empty list shows it.
                                binding.posts.setEmptyView(binding.emptyBlock)
                                setData(state.posts.data)
                            }
                            else -> {}
                        }

                    }
                }
            }

            // A separate collector that gets every state as well and only updates the sync
            // progress indicator.
            lifecycleScope.launchWhenStarted {
                state.collect { state ->
                    (requireActivity() as MainActivity).apply {
                        // Does nothing if the activity has no custom action bar view.
                        supportActionBar?.customView?.let { actionBarTitleView ->
                            actionBarTitleView.findViewById<View>(R.id.progress).visibility =
                                if (state.isPostsSyncing) View.VISIBLE else View.GONE
                        }
                    }
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when the fragment returns from the back stack.
        viewModel.resyncPosts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        Amplitude.getInstance().logEvent("List")
    }

    private fun initPostsAdapter() {
        with(binding) {
            // The guard makes a repeated call harmless.
            if (posts.adapter == null) {

                //open edit note activity
                posts.adapter = NotesAdapter { instaItem ->
                    startActivity(EditTextActivity.newIntent(requireContext(), instaItem.id))
                    Amplitude.getInstance().logEvent("List_Open_note")
                }

                posts.setLayoutManager(LinearLayoutManager(requireContext()))

                val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                // The !! throws if the divider drawable cannot be loaded.
                decoration.setDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.notes_divider)!!)
                binding.posts.addItemDecoration(decoration)
            }
        }
    }

    override fun onSelect() {
        // onSelect can arrive before onCreate has set viewModel, and in that case it is skipped.
        if (this::viewModel.isInitialized) viewModel.resyncPosts()
    }

    // Filters the list by the given query
    fun filter(charSequence: String){
        // The view and the adapter must both exist. The adapter is set only after the first state
        // has been collected.
        return (binding.posts.adapter as NotesAdapter).filter(charSequence)
    }

    // Switches the empty-list text and image
    fun setEmptyView(isStartImage: Boolean){
        with(binding){
            // For example, false gives the nothing_found text and image, and true gives the
            // first_note prompt with the start image.
            if (!isStartImage) {
                emptyText.text = resources.getString(R.string.nothing_found)
                emptyImage.setImageResource(R.drawable.nothing_found_3)
            }else{
                emptyText.text = resources.getString(R.string.first_note)
                emptyImage.setImageResource(R.drawable.start_image_3)
            }
        }
    }

    companion object {
        fun newInstance() =
            NotesFragment().apply {
                // An empty arguments bundle is attached. No values are passed.
                arguments = Bundle()
            }
    }
}
