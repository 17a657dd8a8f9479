/*
 * Runs UI work requested by message code on the looper of the thread that built it, which is the
 * main thread because MainActivity creates it in onCreate. Code 5005 shows a text-entry dialog
 * whose text goes to MainActivity.inputTheName, or to cancelTheInput on cancel, and code 102 has
 * the activity show dialog 100.
 */
package com.zalvetro.gamecandy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

public class IAPHandler extends Handler {
	
	public static final int INIT_FINISH = 10000;//初始化完成消息
	public static final int BILL_FINISH = 10001;//计费点请求完成消息
	public static final int QUERY_FINISH = 10002;//订购关系查询完成消息
	public static final int UNSUB_FINISH = 10003;//退订完成消息
	
	/**
	 * Built once per handler, and so per activity, and reused across its messages.
	 */
	private AlertDialog editDialog = null;
	
	private MainActivity context;
	
	/**
	 * The cast means only a MainActivity may be passed; any other Activity throws
	 * ClassCastException here.
	 */
	public IAPHandler(Activity context) {
		this.context = (MainActivity)context;
	}
	
	
	
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		switch (msg.what) {
		
		
		// msg.obj must be a String or null, or the cast throws; BILL_FINISH, QUERY_FINISH and
		// UNSUB_FINISH have no case, so they reach default and are ignored.
		case INIT_FINISH:
			initShow((String) msg.obj);
			break;
		
		
		case 5005:
			if (editDialog == null) {
				final EditText edit = new EditText(context);
		    	edit.setHint("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0423\ufffd\ufffd\ufffd\ufffd");
		    	// Typing stops at 12 characters, but only exactly 6 characters after trimming are
		    	// accepted below.
		    	edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });

		        editDialog = new AlertDialog.Builder(context)
				.setTitle("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0423\ufffd\ufffd\ufffd\ub8e1")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(edit)
				.setPositiveButton("\u0237\ufffd\ufffd", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						String inputStr = edit.getText().toString().trim();
						
						
						// Example: " ab1234 " trims to 6 characters and is sent as 6 GBK bytes,
						// while "ab123" shows the toast instead; an encoding failure only prints
						// the stack trace, so nothing is sent.
						if (inputStr != null && inputStr.length() == 6) {
							try {
								MainActivity.inputTheName(inputStr.trim().getBytes("GBK"));
								
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(IAPHandler.this.context, "\ufffd\ufffd\ufffd\ufffd\ufffd\u0423\ufffd\ufffd\ufffd\ufffd!", Toast.LENGTH_SHORT).show();
						}

					}
				})
				.setNegativeButton("\u0221\ufffd\ufffd", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						MainActivity.cancelTheInput();
					}
				})
				.show();
		        
			} else {
				editDialog.show();
			}
	        
			break;
		
		
		case 102:
			MainActivity.activity.showDialog(100);
			break;
		
		
		
		
		
		default:
			break;
		}
	}

	
	
	
	
	
	private void initShow(String msg) {

	}

	
	
	
}
