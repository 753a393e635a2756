/*
 * Runs the main timetable screen: a grid of WEEK_COUNT columns whose first column holds each row's
 * times and whose other cells hold events, all read and written through one HomeVM. onCreate loads
 * data before building views because the adapters take HomeVM's lists when they are created.
 * Tapping a cell opens a time or event dialog, and long-pressing offers to clear it. Each dialog
 * callback saves through HomeVM and then refreshes the adapter. The theme comes from HomeVM.theme
 * and is applied again when SetActivity returns.
 */
package com.lanvefen.timemanager

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.ViewGroup

import com.baoyz.actionsheet.ActionSheet
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lafonapps.common.base.BaseActivity
import com.lanvefen.timemanager.edit.EventEidtView
import com.lanvefen.timemanager.edit.TimeEditView

import kotlinx.android.synthetic.main.activity_home.*

class HomeActivity : BaseActivity() {

    private val homeVM = HomeVM()
    // Stays null until setupUI creates it, so the listeners registered in onCreate depend on
    // setupUI having run first.
    private var eventAdapter: EventAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Must run first: on first launch it seeds the database, and it sets theme and events,
        // which setupUI and setupData read.
        homeVM.setupData()
        setupUI()
        setupData()

        eventAdapter?.setOnClickListener(object : EventAdapter.OnItemClickListener {
            override fun onClick(v: View, position: Int) {
                // 点击时间轴
                if (position % HomeVM.WEEK_COUNT == 0) {
                    this@HomeActivity.showTimeEdit(position)
                } else {
                    this@HomeActivity.showEventEdit(position)
                }
            }
        })
        eventAdapter?.setOnItemLongClickListener(object : EventAdapter.OnItemLongClickListener {
            override fun onLongClick(v: View, position: Int) {
                showActionSheet(position)
            }
        })
    }

    private fun showActionSheet(position: Int) {
        val actionSheet = ActionSheet.createBuilder(this, supportFragmentManager)
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("清空")
                .setCancelableOnTouchOutside(true)
                .show()
        actionSheet.setActionSheetListener(object : ActionSheet.ActionSheetListener {
            override fun onDismiss(actionSheet: ActionSheet?, isCancel: Boolean) {
            }

            override fun onOtherButtonClick(actionSheet: ActionSheet?, index: Int) {
                // Index 0 is the only extra button, the clear option.
                if (index == 0) {
                    clearEvent(position)
                }
            }

        })
    }

    private fun clearEvent(position: Int) {
        homeVM.clear(position)
        eventAdapter?.notifyItemChanged(position)
    }

    private fun setupUI() {
        bgImageView.setZoomEnabled(false)
        bgImageView.setPanEnabled(false)
        bgImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)

        headerView.layoutManager = GridLayoutManager(this, HomeVM.WEEK_COUNT)
        headerView.adapter = HeaderAdapter(homeVM.headerList)

        // The adapter keeps this list, so when HomeVM.events is replaced later the adapter must be
        // handed the new list.
        eventAdapter = EventAdapter(homeVM.events)
        eventsView.layoutManager = GridLayoutManager(this, HomeVM.WEEK_COUNT)
        eventsView.adapter = eventAdapter

        navTitle.setText(R.string.home_title)
        leftButton.setBackgroundResource(R.drawable.nav_theme)
        leftButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@HomeActivity, SetActivity::class.java)
                // SetActivity reports back with this same code as its result code, and
                // onActivityResult checks for it.
                this@HomeActivity.startActivityForResult(intent, Const.SETACTIVITY_RESULT_CODE)
            }
        })
        rightButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showChangeLine()
            }
        })
    }

    private fun setupData() {
        // Requires homeVM.theme to be loaded; bgIndex and colorIndex pick entries from the Const
        // theme arrays.
        bgImageView.setImage(ImageSource.asset(Const.THEME_IMAGE[homeVM.theme!!.bgIndex]))
        val color = Const.THEME_COLORS[homeVM.theme!!.colorIndex].toInt()
        toolBar.setBackgroundColor(color)
        StatusBarUtils.setWindowStatusBarColor(this, color)
    }

    private fun showChangeLine() {
        val changeLine = ChangeLineView(this, homeVM.theme!!.currentLine)
        changeLine.setCanceledOnTouchOutside(false)
        changeLine.show()
        changeLine.setOnLineSelectListener(object : ChangeLineView.OnLineSelectListener {
            override fun didSelectLine(line: Int) {
                homeVM.saveLine(line)
                // saveLine replaces HomeVM.events with a new query result, so the adapter needs
                // that list before a full redraw.
                eventAdapter?.setEvents(homeVM.events)
                eventAdapter?.notifyDataSetChanged()
            }
        })
    }

    private fun showTimeEdit(position: Int) {
        val timeView = TimeEditView(this, homeVM.events[position])
        timeView.setCanceledOnTouchOutside(false)
        timeView.show()
        timeView.onTimeSelectedListener = object : TimeEditView.OnTimeSelectedListener {
            override fun didSeletedTime(position: Int, startTime: String, endTime: String) {
                // saveTime writes these times to every cell of the row that starts at position,
                // since taps in the time column always fall on row starts.
                homeVM.saveTime(position, startTime, endTime)
                eventAdapter?.notifyItemChanged(position)
            }
        }
    }

    private fun showEventEdit(position: Int) {
        val editView = EventEidtView(this, homeVM.events[position])
        editView.setCanceledOnTouchOutside(false)
        editView.show()
        editView.onEventDidSave = object : EventEidtView.OnEventDidSave {
            override fun didSave(position: Int, title: String, place: String, isRemind: Boolean, colorPosition: Int) {
                // The model object is updated and saved before the cell is redrawn, so the adapter
                // reads the new values.
                homeVM.saveEvent(position, title, place, isRemind, colorPosition)
                eventAdapter?.notifyItemChanged(position)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the result code SetActivity sets when it is left. SetActivity saves its own
        // Theme instance, so the cached theme is reloaded here before the colours and background
        // are applied again.
        if (resultCode == Const.SETACTIVITY_RESULT_CODE) {
            // 重新获取数据
            homeVM.searchTheme()
            // 更新主题
            setupData()
        }
    }

    // Supplies the layout's banner container to BaseActivity.
    override fun getBannerViewContainer(): ViewGroup {
        return banner_view_home
    }
}
