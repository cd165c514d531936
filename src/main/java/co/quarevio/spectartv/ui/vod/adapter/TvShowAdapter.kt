/*
 * Shows one row per season, and each row holds a nested RecyclerView of that season's episodes.
 * Each row's list gets a new SeasonAdapter built from the season's videoList. Taps on episodes in
 * every season go to the single onEpisodeClick given to this adapter. notifyItemChange replaces
 * the season list and redraws every row.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.TvShowData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.databinding.SeasonPageLayoutBinding

class TvShowAdapter(
    private var seasonList: List<TvShowData>,
    private val onEpisodeClick: (VodRowItem) -> Unit
) : RecyclerView.Adapter<TvShowAdapter.ViewHolder>() {

    private val viewPool = RecyclerView.RecycledViewPool()

    override fun getItemCount() = seasonList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(SeasonPageLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(seasonList, position)
    }

    fun notifyItemChange(
        seasonList: List<TvShowData>,
    ) {
        this.seasonList = seasonList
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: SeasonPageLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(tvShowList: List<TvShowData>, position: Int) {
            // Despite its name, this manager lays the episodes out vertically, and a new one is
            // made on each bind.
            val horizontalLayoutManager = LinearLayoutManager(
                binding.episodeListView.context, LinearLayoutManager.VERTICAL, false
            ).apply {
                // This sets how many episodes the nested list prepares ahead while it is scrolled
                // into view inside the outer list.
                initialPrefetchItemCount = 4
            }

            binding.episodeListView.apply {
                this.layoutManager = horizontalLayoutManager
                // Each bind replaces the episode adapter, so a recycled row's episode list is
                // rebuilt for the season at this position.
                adapter = SeasonAdapter(tvShowList[position].videoList, onEpisodeClick)
            }
        }
    }
}
