package com.renrovo.divamobilelib.ui.AdditionalInfo

import androidx.recyclerview.widget.RecyclerView
import com.renrovo.divamobilelib.databinding.DivaVideolistItemCellBinding

/**
 * Video or highlights row of a video list.
 */
class DivaVideoListItemViewHolder(val binding: DivaVideolistItemCellBinding) : RecyclerView.ViewHolder(binding.root)
