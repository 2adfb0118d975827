package com.renrovo.divamobilelib.ui

import androidx.recyclerview.widget.RecyclerView
import com.renrovo.divamobilelib.databinding.DivaEndOfPlayCompHorizontalListCellBinding

/**
 * One video card of a horizontal end-of-play or highlights list.
 */
class VideoListViewHolder(val binding: DivaEndOfPlayCompHorizontalListCellBinding) : RecyclerView.ViewHolder(binding.root)
