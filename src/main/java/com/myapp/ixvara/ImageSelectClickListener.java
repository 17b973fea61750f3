/*
 * Toggles one image's selection in the picker grid, keeping the item, its list entry, the shared
 * SelectedImages.currentItems list, the cell's check icon and background, and the done button's
 * count in step. The limit is nine images, counting previousItems and currentItems together. Below
 * the limit a tap selects or deselects; at the limit a tap can only deselect, and tapping an
 * unselected image sends message 0 to the activity's handler to warn the user.
 */
package com.myapp.ixvara;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.myapp.bean.ImageItem;
import com.myapp.tool.SelectedImages;

class ImageSelectClickListener
        implements View.OnClickListener
{
	    final ImageGridActivity.ImageAdapter adapter;
    private final int position;
    private final ImageItem item;
    private final ImageGridActivity.ImageAdapter.ViewHolder holder;

    ImageSelectClickListener(ImageGridActivity.ImageAdapter adapter, int position, ImageItem item, ImageGridActivity.ImageAdapter.ViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View paramView)
    {
        // position indexes the activity's current images list, so it must still match the cell
        // this listener was built for.
        String picpath = adapter.activity.images.get(position).imagePath;
        System.out.println("----picpath----" +picpath);
        // At most 9 images can be selected in total
        if (SelectedImages.previousItems.size() + SelectedImages.currentItems.size()  < 9)
        {
        	// Example: with 2 earlier and 6 current items (8 in total), selecting one sets the
        	// button to 完成(9), and the next tap on an unselected image falls into the limit
        	// branch.
        	item.isSelected = (!item.isSelected);
            if (item.isSelected)
            {
            	holder.selectedIcon.setVisibility(View.VISIBLE);
            	adapter.activity.images.get(position).setSelected(true);
            	SelectedImages.currentItems.add(adapter.activity.images.get(position));
            	holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
            	holder.textView.setBackgroundResource(R.drawable.bgd_relatly_line);
            	adapter.activity.doneButton.setText("完成(" +(SelectedImages.previousItems.size()+SelectedImages.currentItems.size())+ ")");
            } else if (!item.isSelected)
            {
            	holder.selectedIcon.setVisibility(View.INVISIBLE);
            	adapter.activity.images.get(position).setSelected(false);
            	// Removes the same object that was added on selection, since both come from
            	// images.get(position).
            	SelectedImages.currentItems.remove(adapter.activity.images.get(position));
            	holder.textView.setBackgroundColor(Color.TRANSPARENT);
                adapter.activity.doneButton.setText("完成(" +(SelectedImages.previousItems.size()+SelectedImages.currentItems.size())+ ")");
            }
        }
        else if (SelectedImages.previousItems.size()+SelectedImages.currentItems.size() >= 9)
        {
            if (this.item.isSelected)
            {
                this.item.isSelected = ( !this.item.isSelected);
                holder.selectedIcon.setVisibility(View.INVISIBLE);
                adapter.activity.images.get(position).setSelected(false);
                SelectedImages.currentItems.remove(adapter.activity.images.get(position));
                holder.textView.setBackgroundColor(Color.TRANSPARENT);
                adapter.activity.doneButton.setText("完成(" +(SelectedImages.previousItems.size()+SelectedImages.currentItems.size())+ ")");
            }
            else
            {
                Message.obtain(adapter.activity.handler, 0).sendToTarget();
            }
        }
    }
}
