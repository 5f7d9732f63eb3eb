/*
 * Binds lists of entries to RecyclerView cells, where cell_adapter takes three lambdas: one for a
 * cell's title, one for the id it puts into the thumbnail URL, and one for the tap action. The
 * three subclasses supply these for their entry types. The two main-list adapters pass an entry's
 * title and image_resource to openStory as the story's first video id. sub_list_adapter instead
 * sends the id to a load screen that is already open.
 */
package com.example.sinhala

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

/**
 * One cell per entry: its title and the thumbnail of its YouTube id. A tap hands the entry to open.
 */
open class cell_adapter<T>(
    private val list: List<T>,
    private val title: (T) -> String?,
    private val youtubeID: (T) -> String,
    private val open: (View, T) -> Unit
) : RecyclerView.Adapter<cell_adapter.holder>() {
    class holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: holder, position: Int) {
        val entry = list[position]
        holder.itemView.findViewById<TextView>(R.id.cell_title).text = title(entry)
        // The id is spliced into YouTube's thumbnail path, so every bind fetches a network image.
        // sub_list_adapter's null title leaves the text view empty.
        Picasso.with(holder.itemView.context).load("https://img.youtube.com/vi/" + youtubeID(entry) + "/0.jpg")
            .into(holder.itemView.findViewById<ImageView>(R.id.cell_image))
        // Every bind sets a new listener, so a recycled cell opens the entry now at its position,
        // not the one it first showed.
        holder.itemView.setOnClickListener { open(it, entry) }
    }
}

/** Opens the player screen of a story: "position" is its title, "1st" its first video's id. */
fun openStory(view: View, title: String, firstID: String) {
    view.context.startActivity(Intent(view.context, load::class.java).putExtra("position", title).putExtra("1st", firstID))
}

class main_list_adapter(list: ArrayList<item>) :
    cell_adapter<item>(list, item::getTitle, item::getImage_resource, { view, it -> openStory(view, it.title, it.image_resource) })

class main_list_adapter1(list: ArrayList<item1>) :
    cell_adapter<item1>(list, item1::getTitle, item1::getImage_resource, { view, it -> openStory(view, it.title, it.image_resource) })

/** A tap hands the video's id to the player screen and clicks its button, which loads that video. */
class sub_list_adapter(list: ArrayList<sub_item>, activity: load) :
    cell_adapter<sub_item>(list, { null }, sub_item::getmYoutubeID, { _, it ->
        activity.setId(it.getmYoutubeID())
        // The id must be set before the click, because the button's handler is what loads the
        // video.
        activity.findViewById<Button>(R.id.button).performClick()
    })
