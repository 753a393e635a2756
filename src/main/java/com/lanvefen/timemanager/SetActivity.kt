/*
 * Runs the settings screen, which edits the single Theme row through ThemeAdapter: group 0 holds
 * colour drawables and group 1 holds background images. Each click saves the theme at once and
 * refreshes the clicked group. Leaving through the left button or back sets
 * SETACTIVITY_RESULT_CODE so that HomeActivity reloads the theme.
 */
package com.lanvefen.timemanager

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter

import kotlinx.android.synthetic.main.activity_set.*

import org.litepal.crud.DataSupport

class SetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set)

        setupUI()

        val theme=DataSupport.findAll(Theme::class.java)[0]
        setupData(theme)

        val adapter = ThemeAdapter(this, arrayListOf(Const.THEME_COLOR_DRAWABLE, Const.THEME_P_IMAGE),theme)
        themeRecyclerView.adapter=adapter
        themeRecyclerView.layoutManager=ThemeLayoutManager(this,6,adapter)

        adapter.setOnChildClickListener(GroupedRecyclerViewAdapter.OnChildClickListener { adapter, holder, groupPosition, childPosition ->
            if (groupPosition==0) {theme.colorIndex=childPosition }
            theme.save()
            adapter.changeChildren(groupPosition)
            // Recolours the toolbar and status bar at once to preview the chosen colour.
            setupData(theme)
        })
        adapter.onImageClickListener = object : ThemeAdapter.OnImageClickListener {
            override fun onClick(adapter: ThemeAdapter, position: Int) {
                theme.bgIndex=position
                theme.save()
                // A background choice only redraws group 1, because this screen shows no
                // background to update.
                adapter.changeChildren(1)
            }
        }
    }

    private fun setupData(theme: Theme) {
        val color = Const.THEME_COLORS[theme.colorIndex].toInt()
        toolBar.setBackgroundColor(color)
        StatusBarUtils.setWindowStatusBarColor(this, color)
    }

    private fun setupUI() {
        navTitle.setText(R.string.set_title)
        leftButton.setBackgroundResource(R.drawable.nav_back)
        leftButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                this@SetActivity.setResult(Const.SETACTIVITY_RESULT_CODE)
                this@SetActivity.finish()
            }
        })
        // INVISIBLE hides the button but keeps its layout space.
        rightButton.visibility= View.INVISIBLE
    }

    override fun onBackPressed() {
        setResult(Const.SETACTIVITY_RESULT_CODE)
        super.onBackPressed()
    }
}
