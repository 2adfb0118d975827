package com.renrovo.divamobilelib.ui.AdditionalInfo

import androidx.recyclerview.widget.RecyclerView
import com.renrovo.divamobilelib.databinding.DivaVideolistHeaderCellBinding

/**
 * Header row of a video list.
 */
class DivaVideoListHeaderViewHolder(val binding: DivaVideolistHeaderCellBinding) : RecyclerView.ViewHolder(binding.root)
