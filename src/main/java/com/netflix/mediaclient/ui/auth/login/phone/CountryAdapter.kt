/*
 * Shows country dialing codes as RecyclerView rows, each with the country name and code, and sends
 * a tapped row's PhoneCode to the listener. Data comes in through the constructor or swapData, and
 * both paths sort it before storing it in values. Binding reads rows from that sorted list and
 * marks the entry flagged as current location with a label and background.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.CurrentLocationBinding as ListItemCountrySelectorTakeoverBinding

class CountryAdapter(
    private var listener: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener?,
    listData: List<PhoneCodeListWrapper>?
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {
    private var values: List<PhoneCodeListWrapper>? = sortData(listData)
    fun sortData(list: List<PhoneCodeListWrapper>?): List<PhoneCodeListWrapper>? {
        // Sorts by name, then by code when names are equal. A null list stays null, and
        // getItemCount shows that as zero rows.
        return list?.sortedWith(compareBy({ it.phoneCode.name }, { it.phoneCode.code }))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun swapData(newData: List<PhoneCodeListWrapper>?) {
        values = sortData(newData)
        // A full refresh is used because swapData replaces the whole list, so there is no per-item
        // change to report.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_country_selector_takeover, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = values?.get(position)

        item?.phoneCode?.apply {
            viewHolder.textView.text = viewHolder.itemView.context?.getString(
                R.string.country_name_and_phone_code,
                name, code
            )

            viewHolder.itemView.setOnClickListener {
                // Inside apply, this is the row's PhoneCode, so the listener receives the code
                // that was tapped.
                listener?.onCountrySelected(this)
            }

            // Both branches set visibility and background because recycled holders still carry the
            // state of the row they showed before.
            if (item.currentLocation) {
                viewHolder.currentLocationLabel.visibility = View.VISIBLE
                viewHolder.itemView.setBackgroundResource(R.drawable.selected_country_background)
            } else {
                viewHolder.currentLocationLabel.visibility = View.GONE
                viewHolder.itemView.background = null
            }
        }
    }

    override fun getItemCount(): Int {
        return values?.size ?: 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ListItemCountrySelectorTakeoverBinding.bind(itemView)
        val textView: TextView = binding.text
        val currentLocationLabel: TextView = binding.currentLocationLabel
    }
}
