/*
 * Feeds a fixed list of fragments to a ViewPager2; the count is the list size, and each position
 * returns the same prebuilt fragment instance.
 */
package com.prirovio.fundesktopcomponent.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomePageFragmentAdapter(
    private val array: List<Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return array.size
    }

    override fun createFragment(position: Int): Fragment {
        return array[position]
    }
}
