/*
 * Logs each UI event and keeps its name in an in-memory list, in the order the events arrive. Each
 * of the four on-methods adds one fixed name through record.
 */
package com.yd425.layout.manager;

import android.content.Context;

import com.yd425.layout.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录界面事件：写日志，并按顺序保存事件名（getReports）
 */
public class ReportManager {

	private static final ReportManager INSTANCE = new ReportManager();

	private final List<String> reports = new ArrayList<>();

	private ReportManager() {
	}

	public static ReportManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Synchronized like getReports, so events from several threads land in a single order and a
	 * read never sees an add that is half done.
	 */
	private synchronized void record(String event) {
		reports.add(event);
		LogUtil.i("report: " + event);
	}

	public void onDialogAttached() {
		record("dialog_attached");
	}

	public void onDialogDetached(Context context) {
		record("dialog_detached");
	}

	public void onAccountSwitch() {
		record("account_switch");
	}

	public void onTopWarnAction() {
		record("top_warn_action");
	}

	/** The recorded event names, oldest first. */
	public synchronized List<String> getReports() {
		return new ArrayList<>(reports);
	}
}
