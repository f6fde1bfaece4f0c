/*
 * Full-screen dialog where the user picks a country dialing code from a searchable list.
 * newInstance stores the optional current-location country id in the arguments. onCreateView gets
 * the activity-scoped view model, turns each emission of its countries into PhoneCodeListWrapper
 * rows, builds a new adapter from them, and then calls fetchLoginConfig. Tapping a row hands the
 * PhoneCode to the view model and dismisses the dialog. Search text filters the stored phoneCodes
 * by name prefix and swaps the result into the adapter.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.log.Log
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding

class CountrySelectorTakeoverDialogFragment : AppCompatDialogFragment() {

    private var viewModel: SdkAuthViewModel? = null
    /**
     * Holds the full unfiltered list. Each countries emission clears and refills it, and search
     * passes filtered copies of it to the adapter.
     */
    private val phoneCodes: MutableList<PhoneCodeListWrapper> = mutableListOf()
    private var countryAdapter: CountryAdapter? = null
    private var countrySelectedListener: OnCountrySelectedListener? = null

    companion object {
        const val TAG = "CountrySelectorTakeoverDialogFragment"
        const val ARG_CURRENT_LOCATION_ID = "currentLocationId"
        @JvmStatic
        fun newInstance(currentLocationCountryId: String? = null): CountrySelectorTakeoverDialogFragment {
            val dialog = CountrySelectorTakeoverDialogFragment()
            // Removes the dialog frame, and onStart then stretches the window to fill the screen.
            dialog.setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog)

            val args = Bundle()
            args.putString(ARG_CURRENT_LOCATION_ID, currentLocationCountryId)
            dialog.arguments = args
            return dialog
        }
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(phoneCode: PhoneCode)
    }

    override fun onStart() {
        super.onStart()
        // Make the dialog full screen
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogCountrySelectorTakeoverBinding.inflate(inflater, container)

        val countriesList = binding.recyclerView
        countriesList.setHasFixedSize(true)
        // This is null when newInstance got no id, and then no row is marked as current location.
        val currentLocationId = arguments?.getString(ARG_CURRENT_LOCATION_ID)

        countrySelectedListener = object: OnCountrySelectedListener {
            override fun onCountrySelected(phoneCode: PhoneCode) {
                Log.d(TAG, "onCountrySelected: $phoneCode")
                viewModel?.handleCountryCodeSelected(phoneCode)
                this@CountrySelectorTakeoverDialogFragment.dismiss()
            }
        }

        // The view model is scoped to the activity
        activity?.let {
            // Because the view model is activity-scoped, the selection handled here reaches the
            // same instance the host screen uses.
            viewModel = ViewModelProvider(
                it,
                SdkAuthViewModelFactory()
            )[SdkAuthViewModel::class.java]
        }

        // The observer is tied to the view lifecycle. Each emission rebuilds the rows and creates
        // a new adapter, which drops any search filter in effect.
        viewModel?.countries?.observe(viewLifecycleOwner) { countries ->
            phoneCodes.clear()
            countries.forEach { country ->
                val id = country.code
                val code = country.phoneCodePrefix
                val name = country.name?.value
                // A country that lacks its code, dialing prefix, or name is left out of the list.
                if (id != null && code != null && name != null) {
                    // The comparison ignores case, so a code "us" marks a country whose code is
                    // "US".
                    val isCurrentLocation = country.code
                        .equals(currentLocationId, ignoreCase = true)
                    phoneCodes.add(
                        PhoneCodeListWrapper(
                            PhoneCode(id, code, name),
                            isCurrentLocation
                        )
                    )
                }
            }

            // The adapter sorts its own copy, so phoneCodes keeps the order the view model
            // delivered.
            countryAdapter = CountryAdapter(countrySelectedListener, phoneCodes)
            countriesList.adapter = countryAdapter
        }

        // The observer is registered before this call, so any update to countries that follows
        // reaches the list.
        viewModel?.fetchLoginConfig()
        initToolBar(binding)

        return binding.root
    }

    fun initToolBar(binding: DialogCountrySelectorTakeoverBinding) {
        // Setup the toolbar.
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener {
            this.dismiss()
        }

        // Setup the search view.
        toolbar.inflateMenu(R.menu.toolbar_search_menu) // Menu layout from resources.

        // Try to get the search menu item.
        val searchItem: MenuItem? = toolbar.menu?.findItem(R.id.search)

        val searchView = searchItem?.actionView as? SearchView

        // Set up the listener for query text changes.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Matching is a case-insensitive name prefix. For example, "un" keeps United
                // Kingdom and United States but drops Tunisia. An empty or null query restores the
                // full list.
                if (!TextUtils.isEmpty(newText)) {
                    val filteredList = phoneCodes.filter {
                        it.phoneCode.name.startsWith(newText!!, true)
                    }
                    countryAdapter?.swapData(filteredList)
                } else {
                    countryAdapter?.swapData(phoneCodes)
                }
                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting does nothing extra, because filtering already happens on every text
                // change.
                return false
            }
        })
        searchView?.apply {
            setQueryHint(this@CountrySelectorTakeoverDialogFragment.getString(R.string.search))
            isIconified = false // Expand the search view immediately.
            requestFocusFromTouch()  // Ensure the search view takes focus for keyboard input.
            // Returning true replaces the SearchView's default close behavior, and collapsing the
            // menu item is done here instead.
            setOnCloseListener {
                searchItem?.collapseActionView() // Collapse the action view when closed
                true
            }
        }

    }
}
