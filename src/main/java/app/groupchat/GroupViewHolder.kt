/*
 * Caches the three text views of one group row, found once per inflated view, so binding skips
 * repeated lookups.
 */
package app.groupchat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hu.calvotra.R

class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	val nameView: TextView = view.findViewById(R.id.groupName)
	val detailsView: TextView = view.findViewById(R.id.groupDetails)
	val adminView: TextView = view.findViewById(R.id.adminStar)
}
