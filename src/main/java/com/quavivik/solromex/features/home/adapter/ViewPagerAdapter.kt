/*
 * Shows a fixed list of views that were built elsewhere, one per page, by moving each view into a
 * freshly inflated item_view container. The views are reused as holders are recycled, so each bind
 * takes its view from wherever it sits now.
 */
package com.quavivik.solromex.features.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import briridex.nextstack.com.briridex.R

class ViewPagerAdapter(private val views: List<View>) :
    RecyclerView.Adapter<ViewPagerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot leaves attaching to RecyclerView, which throws if the
        // view is already attached.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(views[position])
    }

    override fun getItemCount(): Int = views.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The root of item_view must be a ViewGroup, or the cast throws ClassCastException.
         * Android refuses to add a view that still has a parent, so the view is detached first.
         */
        fun bindView(view: View) {
            (itemView as ViewGroup).apply {
                // Отсоединяем view от предыдущего родителя
                (view.parent as? ViewGroup)?.removeView(view)
                // Очищаем контейнер
                removeAllViews()
                // Добавляем view в контейнер
                addView(view)
            }
        }

    }
}
