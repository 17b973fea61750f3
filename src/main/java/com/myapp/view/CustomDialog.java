/*
 * Wraps an AlertDialog that opens as soon as it is constructed and shows a custom layout with a
 * title, a message and up to two buttons. Both buttons start hidden. setLeftButton or
 * setRightButton reveals one, sets its text and stores its listener, and onClick forwards each
 * button press to the matching stored listener.
 */
package com.myapp.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.myapp.ixvara.R;

public class CustomDialog implements View.OnClickListener
{
  private Button leftButton;
  private Button rightButton;
  private TextView titleView;
  private TextView messageView; 
  private Dialog dialog;
  public static interface ButtonClickListener
  {
    void onClick(View paramView);
  }

  public CustomDialog(Context context)	
  {
    this.dialog = new AlertDialog.Builder(context).create();
    // An AlertDialog from the Builder installs its own layout when it is first shown, so the
    // custom view is set after show, at the end of the constructor, to keep it from being
    // replaced.
    this.dialog.show();
    View builder = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
    this.leftButton = ((Button)builder.findViewById(R.id.MyAlertDialogLeftBtn));
    this.rightButton = ((Button)builder.findViewById(R.id.MyAlertDialogRightBtn));
    this.leftButton.setOnClickListener(this);
    this.rightButton.setOnClickListener(this);
    // An unset button takes no space.
    this.leftButton.setVisibility(View.GONE);
    this.rightButton.setVisibility(View.GONE);
    this.titleView = ((TextView)builder.findViewById(R.id.MyAlertDialogTitle));
    this.messageView = ((TextView)builder.findViewById(R.id.MyAlertDialogMessage));
    this.dialog.setContentView(builder);
  }

  public void dismiss()
  {
    this.dialog.dismiss();
  }

  public boolean isShowing()
  {
    return this.dialog.isShowing();
  }

  public void setLeftButton(String text, ButtonClickListener listener)
  {
    // Null or empty text returns early: the button stays hidden, and any listener stored before is
    // kept.
    if ((text == null) || (text.equals("")))
    {
      return;
    }
    this.leftButton.setVisibility(View.VISIBLE);
    this.leftButton.setText(text);
    this.leftListener = listener;
  }

  public void setRightButton(String text, ButtonClickListener listener)
  {
    if ((text == null) || (text.equals("")))
    {
      return;
    }
    this.rightButton.setVisibility(View.VISIBLE);
    this.rightButton.setText(text);
    this.rightListener = listener;
  }

  public void setTitle(String text)
  {
    this.titleView.setText(text);
  }

  public void setMessage(String text)
  {
    this.messageView.setText(text);
  }

  @Override
  public void onClick(View v)
  {
    // Buttons are matched by reference because both share this one listener.
    if (v == this.leftButton)
      this.leftListener.onClick(v);
    else if (v == this.rightButton)
      this.rightListener.onClick(v);
  }

  CustomDialog.ButtonClickListener leftListener = null;
  CustomDialog.ButtonClickListener rightListener = null;
}
