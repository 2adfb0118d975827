package com.renrovo.divamobilelib.ui

import androidx.recyclerview.widget.RecyclerView
import com.renrovo.divamobilelib.databinding.DivaEndOfPlayHorizontalVideoListBinding

/**
 * One titled horizontal list of the end-of-play screen.
 */
class VideoListsContainerViewHolder(val binding: DivaEndOfPlayHorizontalVideoListBinding) : RecyclerView.ViewHolder(binding.root)
