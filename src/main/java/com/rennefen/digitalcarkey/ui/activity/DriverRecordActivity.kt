/*
 * Shows one car's driving history: a horizontal strip of per-day statistics for a month, a header
 * summarising the selected day, a list of trip records, and an editable start/end time range. The
 * selected date lives in currentYear, currentMonth (zero-based) and currentDay.
 * loadMonthStatistics asks RequestGpsVM for that month, and the statistics LiveData result refills
 * the day strip and reselects the current day, which updates the header, scroll position and time
 * range. Record rows can have their addresses resolved or be deleted through the view model;
 * selectedRecord and pendingDeleteRecord link each result back to its row. Tapping a record or
 * querying the range opens one of two detail screens, chosen by CacheUtil.getArea().
 */
package com.rennefen.digitalcarkey.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.Calendar
import com.rennefen.digitalcarkey.R
import com.rennefen.digitalcarkey.kte.R as KteR
import com.rennefen.digitalcarkey.app.appViewModel
import com.rennefen.digitalcarkey.app.base.BaseActivity
import com.rennefen.digitalcarkey.app.ext.showMessage
import com.rennefen.digitalcarkey.app.util.AppUtil
import com.rennefen.digitalcarkey.app.weight.CalendarPop
import com.rennefen.digitalcarkey.app.weight.IconView
import com.rennefen.digitalcarkey.app.weight.recyclerview.SpaceItemDecoration
import com.rennefen.digitalcarkey.data.model.bean.CarDayStatistics
import com.rennefen.digitalcarkey.data.model.bean.DriveRecordBean
import com.rennefen.digitalcarkey.databinding.ActivityDriverRecordBinding
import com.rennefen.digitalcarkey.ui.adapter.DaysAdapter
import com.rennefen.digitalcarkey.ui.adapter.RecordItemAdapter
import com.rennefen.digitalcarkey.viewmodel.request.RequestGpsVM
import velveza.app.core.ext.initList
import velveza.app.core.ext.initClose
import com.rennefen.digitalcarkey.app.network.api.result.ApiResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheUtil
import java.util.Date

class DriverRecordActivity : BaseActivity<BaseViewModel, ActivityDriverRecordBinding>()  {

    /**
     * When true, the rl_time row is shown and selecting a day only fills the time fields; when
     * false, selecting a day instead fetches that day's trip list in requestDayRecords.
     */
    private var timeRangeVisible = true

    private var calendarPop: CalendarPop? = null
    /**
     * Selected date. The month follows java.util.Calendar numbering, so March is 2, and every
     * caller that needs a 1-based month adds 1.
     */
    private var currentYear = 0
    private var currentMonth = 0
    private var currentDay = 0
    private var driveTimeIcon: IconView? = null
    private var driveMileageIcon: IconView? = null
    private var driveAvgSpeedIcon: IconView? = null
    private var driveMaxSpeedIcon: IconView? = null
    /**
     * Record whose address parse was requested most recently; onAddressLoaded copies the resolved
     * addresses into it.
     */
    private var selectedRecord: DriveRecordBean? = null


    /**
     * Record the user confirmed for deletion; it is removed from the list only when a successful
     * deleteResult arrives.
     */
    private var pendingDeleteRecord: DriveRecordBean? = null

    /**
     * Created lazily on first access, which is the addLoadingObserve call at the start of
     * initView.
     */
    private val viewModel: RequestGpsVM by ViewModelLazy(
        RequestGpsVM::class,
        DriverRecordActivityViewModelStore(this),
        DriverRecordActivityDefaultFactory(this)
    )

    private val daysAdapter =
         DaysAdapter()

    private val recordAdapter = RecordItemAdapter()


    override fun layoutId(): Int {
        return KteR.layout.activity_driver_record
    }

    override fun initView(savedInstanceState: Bundle?) {
        addLoadingObserve(viewModel)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.initClose(getString(KteR.string.drive_record)) {
            finish()
        }
        toolbar.setOnMenuItemClickListener { menuItem -> onMenuItemClicked(menuItem) }
        //日期列表
        val daysRv = findViewById<RecyclerView>(R.id.rv_days)
        // The day strip scrolls horizontally; scrollDayListTo and centerDayItem position the
        // selected day in it.
        daysRv.initList(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false), daysAdapter)
         daysAdapter.setOnItemClickListener { adapter, view, position ->
             onDayItemClicked(adapter, view, position) }
        //记录列表
        val recordRv = findViewById<RecyclerView>(R.id.rv_record_list)
        recordRv.initList(LinearLayoutManager(this), recordAdapter)
        findViewById<RecyclerView>(R.id.rv_record_list).addItemDecoration(SpaceItemDecoration(0,20, false))
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            onRecordItemClicked(adapter, view, position) }

        // 添加回调
        recordAdapter.setListener(object : RecordItemAdapter.OnItemOperateListener {
            override fun onParse(position: Int, data: DriveRecordBean) {
                // Remembered before the car check, so with no current car the record is stored but
                // no parse request is sent.
                selectedRecord = data
                val carkey = appViewModel.currentCar.value ?: return
                viewModel.parseAddress(carkey.carId,data.id,data.beginTime,data.endTime)
            }
            override fun onDelete(position: Int, data: DriveRecordBean) {
                //删除行程记录
                val content = getString(KteR.string.delete_dirver_record_hint)
                val cancel = getString(KteR.string.cancel)
                // The record is marked for deletion only after the user confirms; cancelling
                // leaves pendingDeleteRecord unchanged.
                this@DriverRecordActivity.showMessage(content, positiveAction = {
                    pendingDeleteRecord = data
                    val carkey = appViewModel.currentCar.value ?: return@showMessage
                    viewModel.deleteTravel(carkey.carId,data.id,data.beginTime,data.endTime)
                }, negativeButtonText = cancel, negativeAction = DriverRecordActivityCancelDelete)

            }
        })



        // The header scrolls with the records and holds the four stat views that updateSummary
        // fills for the selected day.
        val view = View.inflate(this, KteR.layout.header_drive_record, null)
        driveTimeIcon=view.findViewById(KteR.id.iv_drive_time)
        driveMileageIcon=view.findViewById(KteR.id.iv_drive_mileage)
        driveAvgSpeedIcon=view.findViewById(KteR.id.iv_drive_avg)
        driveMaxSpeedIcon=view.findViewById(KteR.id.iv_drive_max)
        recordAdapter.addHeaderView(view)
        // Today's date seeds the selection; the month is zero-based here as well.
        val calendar = java.util.Calendar.getInstance()
        //这年
        this.currentYear = calendar.year
        this.currentMonth = calendar.month
        this.currentDay = calendar.dayOfMonth
        // Loads today's month; when the result arrives, selectDayByCurrentDate selects today.
        loadMonthStatistics()
        val rlTime = findViewById<LinearLayout>(R.id.rl_time)
        rlTime.visibility = if (timeRangeVisible) View.VISIBLE else View.GONE
        val now = TimeUtils.getNowString()
        // TimeUtils.getNowString uses the pattern "yyyy-MM-dd HH:mm:ss", so the first ten
        // characters are the "yyyy-MM-dd" date part.
        val day=now.substring(0,10)
        setTimeRangeForDate(day)
        findViewById<TextView>(R.id.tv_start).setOnClickListener { v: View -> onStartTimeClicked(v) }
        findViewById<TextView>(R.id.tv_end).setOnClickListener { v: View -> onEndTimeClicked(v) }
        findViewById<TextView>(R.id.btn_record).setOnClickListener{
            it  -> onQueryClicked(it)
        }

    }

    /**
     * Every toolbar menu item opens the calendar popup.
     */
    private fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        showCalendarPop()
        return true
    }

    private fun onDayItemClicked(adapter: BaseQuickAdapter<*, *>, view: View,position: Int) {
        val daysBean = daysAdapter.data[position]
        selectDay(daysBean)

    }

    private fun onRecordItemClicked(adapter: BaseQuickAdapter<*, *>, view: View,position: Int) {
        val carkey = appViewModel.currentCar.value ?: return
        val item = recordAdapter.data[position]
        // Stamps the current car's id and plate onto the tapped record before it is passed to the
        // detail screen.
        item._carId = carkey.carId
        item._plateNo = carkey.plateNo
        // An area value of 0 opens DriveDetailActivity; any other value opens
        // DriveDetailActivityEn.
        if (CacheUtil.getArea() == 0) {
            DriveDetailActivity.start(item)
        }else {
            DriveDetailActivityEn.start(item)
        }
    }

    private fun onStartTimeClicked(v: View) {
        // The field's current text is passed on so the picker opens on the time already shown.
        val textView = findViewById<TextView>(R.id.tv_start)
        val startTime = textView.text.toString()
        showTimePicker(true, startTime)

    }

    private fun onEndTimeClicked(v: View) {
        val textView = findViewById<TextView>(R.id.tv_end)
        val endTime = textView.text.toString()
        showTimePicker(false, endTime)

    }


    private  fun onQueryClicked(view: View) {
        queryRecords()
    }



    //日期选择回调
    private fun onCalendarDateSelected(calendar: Calendar) {
        val year: Int = calendar.getYear()
        // The popup's calendar counts months from 1, so 1 is subtracted to match currentMonth.
        val month: Int = calendar.getMonth() - 1
        val day: Int = calendar.getDay()
        // Within the loaded month, the existing day list is reused. Otherwise the new month is
        // fetched, and the day is selected once its statistics arrive.
        if (currentYear == year && currentMonth == month) {
            currentDay = day
            selectDayByCurrentDate()
        } else {
            currentYear = year
            currentMonth = month
            currentDay = day
            loadMonthStatistics()
        }
        calendarPop?.dismiss()
    }

    //时间选择回调
    private fun onTimeSelected(isStart: Boolean, date: Date, v: View?) {
        // Written in the same pattern that queryRecords and showTimePicker parse back.
        if (isStart) {
            findViewById<TextView>(R.id.tv_start)
                .text = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
        } else {
            findViewById<TextView>(R.id.tv_end)
                .setText(
                   TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                )
        }
    }

    //将选中的日期滚动到列表右侧
    private fun centerDayItem(layoutManager: RecyclerView.LayoutManager, position: Int) {
        // Despite the name, this aligns the item's right edge with the list's right edge. It does
        // nothing if the item has no laid-out view.
        val selectView = layoutManager.findViewByPosition(position)
        if (selectView != null) {
            val itemLeft = selectView.x.toInt()
            val itemWidth = selectView.measuredWidth
            val rv = (findViewById<RecyclerView>(R.id.rv_days))
            // Example: list width 1000, item at x=300 with width 100 gives delta 600; scrolling by
            // -600 moves the item to x=900, ending at 1000.
            val delta = rv.measuredWidth - itemLeft - itemWidth
            rv.smoothScrollBy(-delta, 0)
        }
    }


    private fun onDayStatisticsLoaded(apiResult: ApiResult<*>) {
        if (apiResult.isSuccess) {
            // The list is replaced whole, then the current day is looked up again, because the new
            // month's list has no checked item yet.
            daysAdapter.setList(apiResult.data as Collection<CarDayStatistics>?)
            selectDayByCurrentDate()
        } else showMessage(apiResult.errorMsg)
    }

    private fun onRecordsLoaded(apiResult: ApiResult<*>) {
        // A failed load leaves the old list and shows no message.
        if (apiResult.isSuccess) recordAdapter.setList(apiResult.data as Collection<DriveRecordBean>?)
    }

    private fun onAddressLoaded(apiResult: ApiResult<*>) {
        if (apiResult.isSuccess) {
            // Only the two address fields are copied into the remembered record; the whole adapter
            // is then refreshed so its row redraws.
            val d = apiResult.data as DriveRecordBean?
            if (d != null) {
                val lastBean = selectedRecord
                if (lastBean != null) {
                    lastBean.beginAddress = d.beginAddress
                    lastBean.endAddress = d.endAddress
                    recordAdapter.notifyDataSetChanged()
                }
            }
        } else showMessage(apiResult.errorMsg)
    }

    private fun onRecordDeleted(apiResult: ApiResult<*>) {
        if (apiResult.isSuccess) {
            if (pendingDeleteRecord != null) {
                pendingDeleteRecord?.let { recordAdapter.remove(it) }
            }
        } else {
            showMessage(apiResult.errorMsg)
        }
    }


    /**
     * Routes the four view-model results to their handlers, all tied to this activity's lifecycle.
     */
    override fun createObserver() {
        super.createObserver()
        viewModel.statistics.observe(this) {
            onDayStatisticsLoaded(it)
        }
        viewModel.travelList.observe(this) {
            onRecordsLoaded(it)
        }

        //解析
        viewModel.addressResult.observe(this) {
            onAddressLoaded(it)
        }
        viewModel.deleteResult.observe(this) {
            onRecordDeleted(it)
        }

    }


    private fun scrollDayListTo(index: Int) {
        val rv = (findViewById<RecyclerView>(R.id.rv_days))
        val layoutManager = rv.layoutManager
        if (layoutManager != null) {
            // The jump comes first so the target view exists. The 500 ms delay gives layout time
            // to finish, so centerDayItem can find and measure the view.
            layoutManager.scrollToPosition(index)
            rv.postDelayed({ centerDayItem(layoutManager, index) }, 500L)
        }
    }

    private fun loadMonthStatistics() {
        // The deprecated Date constructor takes year minus 1900 and a zero-based month. For March,
        // the range runs from day 1 00:00:00 to day 31 23:59:59.
        val startTime = TimeUtils.date2String(Date(currentYear - 1900, currentMonth, 1, 0, 0, 0))
        // AppUtil.daysInMonth is given the 1-based month.
        val daysInMonth = AppUtil.daysInMonth(currentYear, currentMonth + 1)
        val endTime = TimeUtils.date2String(Date(currentYear - 1900, currentMonth, daysInMonth, 23, 59, 59))
        // With no current car, nothing is requested and the day strip keeps its old contents.
        val carKey = appViewModel.currentCar.value ?: return
        viewModel.requestStatistics(carKey.carId, startTime, endTime)
    }

    private fun setTimeRangeForDate(dateStr: String?) {
        // Covers the whole day, from midnight through the last second.
        findViewById<TextView>(R.id.tv_start) .text = "$dateStr 00:00:00"
        findViewById<TextView>(R.id.tv_end) .text = "$dateStr 23:59:59"
    }

    /**
     * Items are matched by their date string. The last match sets the checked flag and the index;
     * if nothing matches, the index stays 0 and the first day is used.
     */
    private fun selectDay(daysBean: CarDayStatistics) {
        val data = daysAdapter.data
        val size = data.size
        var index = 0
        for (i in 0 until size) {
            val item = data[i]
            if (daysBean.date == item.date) {
                item._check = true
                index = i
            } else item._check = false
        }
        daysAdapter.notifyDataSetChanged()
        scrollDayListTo(index)
        val bean = data[index]
        updateSummary(bean)
        // The summary, the trip request and the time range all come from the same bean that was
        // just checked.
        requestDayRecords(bean)
        setTimeRangeForDate(bean.date)
    }

    private fun requestDayRecords(bean: CarDayStatistics?) {
        // Runs only while the time-range row is hidden; an absent bean or date sends an empty
        // date.
        if (!timeRangeVisible) {
            val carKey = appViewModel.currentCar.value ?: return
            viewModel.requestTravelList(carKey.carId, bean?.date ?: "")
        }
    }

    private fun queryRecords() {
        val format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
        // Both fields use the "yyyy-MM-dd HH:mm:ss" pattern that onTimeSelected and
        // setTimeRangeForDate write.
        val startTime = format.parse(findViewById<TextView>(R.id.tv_start).text.toString())
        val endTime = format.parse(findViewById<TextView>(R.id.tv_end).text.toString())
        var start = Date()
        if (startTime != null) {
            start = startTime
        }
        var end = Date()
        if (endTime != null) {
            end = endTime
        }
        // The span must be under 24 hours. For example, 00:00:00 to 23:59:59 is 86,399,000 ms and
        // passes, while exactly one day is rejected.
        if (end.time - start.time >= 86400000L) {
            ToastUtils.showShort(getString(KteR.string.hint_query_max))
            return
        }
        val carKey = appViewModel.currentCar.value ?: return
        // Builds a record that carries only the car id and the two time strings, so the detail
        // screen shows an arbitrary range rather than a stored trip.
        val record = DriveRecordBean().apply {
            this._carId = carKey.carId
            this.beginTime = findViewById<TextView>(R.id.tv_start).text.toString()
            this.endTime = findViewById<TextView>(R.id.tv_end).text.toString()
        }
        if (CacheUtil.getArea() == 0) {
            DriveDetailActivity.start(record)
        } else {
            DriveDetailActivityEn.start(record)
        }
    }

    private fun selectDayByCurrentDate() {
        // Rebuilds the "yyyy-MM-dd" key used by the day items. For example, currentMonth 2 and
        // currentDay 5 give "-03-05" after zero padding.
        var dm: String = Integer.toString(currentMonth + 1)
        if (currentMonth + 1 <= 9) dm = "0$dm"
        var dd: String = Integer.toString(currentDay)
        if (currentDay <= 9) dd = "0$dd"
        val nd = "$currentYear-$dm-$dd"
        val data = daysAdapter.data
        // If no item has that date, nothing is selected, and the header and time fields keep their
        // previous values.
        for (item in data) {
            if (nd == item.date) {
                selectDay(item)
                break
            }
        }
    }

    private fun showCalendarPop() {
        // The popup is built once and reused, so its date listener is attached only once.
        if (calendarPop == null) {
            val pop = CalendarPop(this)
            pop.setOnDateListener { date -> onCalendarDateSelected(date) }
            calendarPop = pop
        }
        (calendarPop)?.show(this.findViewById<Toolbar>(R.id.toolbar), currentYear, currentMonth + 1, currentDay)
    }

    private fun updateSummary(daysBean: CarDayStatistics) {
        val seconds = daysBean.totalSecond
        // Example: 5430 seconds gives 1 hour and 90 % 60 = 30 minutes; leftover seconds are
        // dropped.
        val hours = (seconds / 3600).toInt()
        val minutes = (seconds / 60 % 60).toInt()
        val formattedTime = "$hours${getString(KteR.string.hours)}$minutes${getString(KteR.string.minutes)}"
        driveTimeIcon?.setData(formattedTime)
        driveMileageIcon?.setData("${daysBean.totalMileage}km")
        driveAvgSpeedIcon?.setData(daysBean.avgSpeed + "km/h")
        driveMaxSpeedIcon?.setData(daysBean.maxSpeed + "km/h")

    }

    private fun showTimePicker(isStart: Boolean, dateStr: String) {
        // The pickerview flags are year, month, day, hour, minute and seconds, so every column
        // except seconds is shown.
        val type =     booleanArrayOf(true, true, true, true, true, false)
        val currentTime = java.util.Calendar.getInstance()
        val sdf = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
        val startCalendar = java.util.Calendar.getInstance()
        val endCalendar = java.util.Calendar.getInstance()
        // The start time may fall anywhere in the last 30 days up to now. The end time is limited
        // to the current start through start plus 12 hours, and falls back to now if the start
        // field does not parse.
        if (isStart) {
            startCalendar.time = Date(System.currentTimeMillis() - 30 * 86400000L)
            endCalendar.time = Date()
        } else {
            val startDate = sdf.parse(findViewById<TextView>(R.id.tv_start)!!.text.toString())
            startCalendar.time = startDate ?: Date()
            endCalendar.time = Date(startCalendar.timeInMillis + 12 * 3600000L)
        }
        // The picker opens on the field's current value, or on now when that value does not parse.
        val date = sdf.parse(dateStr)
        currentTime.time = date ?: Date()

        // The selection callback carries isStart, so one handler can update either field.
        val picker = TimePickerBuilder(this, { d, v ->
            onTimeSelected(isStart, d, v)
        }).apply {
            setType(type)
            setGravity(Gravity.CENTER)
            setDate(currentTime)
            setRangDate(startCalendar, endCalendar)
        }.build()
        
        picker.show()
    }

}
