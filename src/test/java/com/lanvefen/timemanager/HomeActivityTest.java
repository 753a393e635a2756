/*
 * Robolectric tests check that a first start seeds 160 events and one Theme row in LitePal
 * storage. They also check that editing, clearing and retiming cells saves and redraws them, and
 * that the chosen line count persists. A theme picked in SetActivity must show at home and again
 * after a restart. Helpers idle the main looper before looking up RecyclerView holders, and they
 * read dialogs from the one opened last, so each step must open its dialog before reading it.
 * Event ids are one more than grid positions: tapping position 10 edits event 11.
 */
package com.lanvefen.timemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

// Drives the app as its users do: started as the launcher, cells tapped, dialogs filled in and confirmed.
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Java reaches the Kotlin object through its INSTANCE field.
     */
    private static final Const CONST = Const.INSTANCE;

    // starts the app as its launcher does
    private Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity class is resolved from the manifest's launch intent rather than
        // named, so the tests follow whatever the app declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity from create through resume and makes it visible, as a real
        // launch would.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static void idle() {
        // Runs main-looper tasks due within the next second, so posted layout passes and dialog
        // work finish before views are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View item(Activity activity, int listId, int position) {
        idle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // that would throw here; hence the idle first.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView cell(Activity home, int position) {
        return (TextView) item(home, R.id.eventsView, position);
    }

    private static int rows(Activity home) {
        // Row count is the item count over WEEK_COUNT, each row being one time cell followed by
        // event cells.
        return ((RecyclerView) home.findViewById(R.id.eventsView)).getAdapter().getItemCount() / HomeVM.Companion.getWEEK_COUNT();
    }

    private static <T extends View> T dialogView(int id) {
        // Reads from whichever dialog was shown last, so the caller must have just opened the one
        // it means.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static TimeEvent event(long id) {
        return DataSupport.find(TimeEvent.class, id);
    }

    private static Theme theme() {
        // Expects the single Theme row that start() creates; the first test checks that it has id
        // 1.
        return DataSupport.findAll(Theme.class).get(0);
    }

    @Test
    public void startSeedsOnceAndShowsGrid() throws Exception {
        Activity home = start();
        assertEquals(160, DataSupport.findAll(TimeEvent.class).size());
        assertEquals(Arrays.asList(1, 0, 0, 7), Arrays.asList(theme().getId(), theme().getColorIndex(), theme().getBgIndex(), theme().getCurrentLine()));
        assertEquals("周一", ((TextView) item(home, R.id.headerView, 1)).getText().toString());
        assertEquals(7, rows(home));
        assertEquals("09:00\n09:50", cell(home, 0).getText().toString());
        // Prints the grid row by row with line breaks flattened, for reading the test output;
        // nothing here is asserted.
        for (int row = 0; row < 7; row++) {
            StringBuilder line = new StringBuilder();
            for (int column = 0; column < 8; column++) line.append(cell(home, row * 8 + column).getText().toString().replace('\n', ' ')).append(" | ");
            System.out.println(line);
        }

        TimeEvent first = event(1);
        first.setTitle("kept");
        first.save();
        // A second start must not seed again: the count stays 160 and the saved title of event 1
        // survives.
        start();
        assertEquals(160, DataSupport.findAll(TimeEvent.class).size());
        assertEquals("kept", event(1).getTitle());
    }

    /**
     * Taps the cell to open its edit dialog, fills in the title, place A101 and a reminder, then
     * taps colour entry color and presses button (OK or Cancel). The idle lets the colour list lay
     * out its holders before one is tapped.
     */
    private static void editEvent(Activity home, int position, String title, int color, int button) {
        cell(home, position).performClick();
        ((EditText) dialogView(R.id.event_edit_text)).setText(title);
        ((EditText) dialogView(R.id.place_edit_text)).setText("A101");
        ((Switch) dialogView(R.id.remind_switch)).setChecked(true);
        idle();
        ((RecyclerView) dialogView(R.id.event_color_recyclerView)).findViewHolderForAdapterPosition(color).itemView.performClick();
        dialogView(button).performClick();
    }

    @Test
    public void editEventSavesAndCancelKeeps() throws Exception {
        Activity home = start();
        editEvent(home, 10, "数学", 2, R.id.ok_button);
        TimeEvent e = event(11);
        // Colour list position 2 is stored as colorIndex 3, one higher, matching COLOR_DRAWABLE
        // where entry 0 is the blank cell.
        assertEquals(Arrays.asList("数学", "A101", true, 3), Arrays.asList(e.getTitle(), e.getPlace(), e.isRemind(), e.getColorIndex()));
        assertEquals("数学\nA101", cell(home, 10).getText().toString());
        // Robolectric records the resource a drawable was made from, so the cell's background can
        // be matched to COLOR_DRAWABLE[3].
        assertEquals((int) CONST.getCOLOR_DRAWABLE().get(3), shadowOf(cell(home, 10).getBackground()).getCreatedFromResId());

        editEvent(home, 11, "英语", 4, R.id.cancel_button);
        // Cancel leaves event 12 as seeded: empty title, reminder off, colour 0.
        assertEquals(Arrays.asList("", false, 0), Arrays.asList(event(12).getTitle(), event(12).isRemind(), event(12).getColorIndex()));

        // Reopening the saved cell must preload its title and reminder into the dialog.
        cell(home, 10).performClick();
        assertEquals("数学", ((EditText) dialogView(R.id.event_edit_text)).getText().toString());
        assertEquals(true, ((Switch) dialogView(R.id.remind_switch)).isChecked());
    }

    @Test
    public void editTimeSavesRow() throws Exception {
        Activity home = start();
        // Cell 8 is the time cell that starts the second row.
        cell(home, 8).performClick();
        NumberPicker[] pickers = {dialogView(R.id.start_hour), dialogView(R.id.start_min), dialogView(R.id.end_hour), dialogView(R.id.end_min)};
        // The second row is preset to 10:00 to 10:50, and 08:30 to 09:15 is chosen instead.
        int[] preset = {10, 0, 10, 50}, chosen = {8, 30, 9, 15};
        for (int i = 0; i < 4; i++) {
            assertEquals(preset[i], pickers[i].getValue());
            pickers[i].setValue(chosen[i]);
        }
        dialogView(R.id.ok_button).performClick();
        // Saving a time writes it to events 9 to 16, the whole second row, and leaves event 17 in
        // the next row at 11:00.
        for (long id = 9; id <= 16; id++) assertEquals("08:30-09:15", event(id).getStartTime() + "-" + event(id).getEndTime());
        assertEquals("11:00", event(17).getStartTime());
        assertEquals("08:30\n09:15", cell(home, 8).getText().toString());
    }

    // long-presses a cell and taps the action sheet's button: 0 is 清空, 1 is 取消
    private static void actionSheetButton(Activity home, int position, int index) {
        // The long press goes through EventAdapter's long-click listener to the action sheet.
        item(home, R.id.eventsView, position).performLongClick();
        // The sheet's content is a vertical layout holding one button per title and then the
        // cancel button, so index picks a button by its order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialogView(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(index).performClick();
    }

    @Test
    public void clearEventKeepsRemindAndTimes() throws Exception {
        Activity home = start();
        editEvent(home, 3, "物理", 0, R.id.ok_button);
        // Index 1 cancels, so event 4 keeps its title.
        actionSheetButton(home, 3, 1);
        assertEquals("物理", event(4).getTitle());
        actionSheetButton(home, 3, 0);
        TimeEvent e = event(4);
        // Clearing empties title, place and colour but keeps the reminder and times, so the cell
        // shows only the line break between the empty title and place.
        assertEquals(Arrays.asList("", "", 0, true, "09:00"), Arrays.asList(e.getTitle(), e.getPlace(), e.getColorIndex(), e.isRemind(), e.getStartTime()));
        assertEquals("\n", cell(home, 3).getText().toString());
    }

    @Test
    public void changeLineShowsAndKeepsRows() throws Exception {
        Activity home = start();
        home.findViewById(R.id.rightButton).performClick();
        NumberPicker picker = dialogView(R.id.line_picker);
        // The line dialog opens at the stored 7, within the 7 to 20 range that ChangeLineView
        // takes from HomeVM.
        assertEquals(Arrays.asList(7, 7, 20), Arrays.asList(picker.getValue(), picker.getMinValue(), picker.getMaxValue()));
        picker.setValue(10);
        dialogView(R.id.ok_button).performClick();
        assertEquals(10, rows(home));
        assertEquals(10, theme().getCurrentLine());
        // A fresh start reads the saved line count back and still shows 10 rows.
        assertEquals(10, rows(start()));
    }

    @Test
    public void themeChosenInSetActivityShowsAtHome() throws Exception {
        Activity home = start();
        home.findViewById(R.id.leftButton).performClick();
        // The left button starts SetActivity for a result; the recorded intent is reused to build
        // that activity here.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        Activity set = Robolectric.buildActivity(SetActivity.class, request.intent).setup().get();
        // Adapter position 3 stands for colour index 2 and position 9 for background 1, as the
        // theme() assert below confirms; the offset comes from rows placed ahead of each entry in
        // SetActivity's list.
        item(set, R.id.themeRecyclerView, 3).performClick();
        // THEME_COLORS holds Longs, so the value is unboxed to long before it is narrowed to an
        // ARGB int.
        int color = (int) (long) CONST.getTHEME_COLORS().get(2);
        assertEquals(color, ((ColorDrawable) set.findViewById(R.id.toolBar).getBackground()).getColor());
        assertEquals(color, set.getWindow().getStatusBarColor());
        // Only the picked colour shows its mark: position 1, the colour 0 selected at start, loses
        // it.
        assertEquals(View.GONE, item(set, R.id.themeRecyclerView, 1).findViewById(R.id.select_color).getVisibility());
        assertEquals(View.VISIBLE, item(set, R.id.themeRecyclerView, 3).findViewById(R.id.select_color).getVisibility());
        item(set, R.id.themeRecyclerView, 9).findViewById(R.id.image).performClick();
        assertEquals(View.GONE, item(set, R.id.themeRecyclerView, 8).findViewById(R.id.select).getVisibility());
        assertEquals(View.VISIBLE, item(set, R.id.themeRecyclerView, 9).findViewById(R.id.select).getVisibility());
        // Both choices are saved to the Theme row at once, before SetActivity closes.
        assertEquals(Arrays.asList(2, 1), Arrays.asList(theme().getColorIndex(), theme().getBgIndex()));

        set.onBackPressed();
        // The result code is handed back to home by hand, and home must restyle itself when it
        // receives it.
        shadowOf(home).receiveResult(request.intent, shadowOf(set).getResultCode(), null);
        // The background view keeps its image source in a private uri field, which is read by
        // reflection.
        Field uri = SubsamplingScaleImageView.class.getDeclaredField("uri");
        uri.setAccessible(true);
        // Checks both the home that received the result and a new start that reads the saved
        // theme.
        for (Activity shown : Arrays.asList(home, start())) {
            assertEquals(color, ((ColorDrawable) shown.findViewById(R.id.toolBar).getBackground()).getColor());
            assertEquals(color, shown.getWindow().getStatusBarColor());
            assertEquals("file:///android_asset/" + CONST.getTHEME_IMAGE().get(1), uri.get(shown.findViewById(R.id.bgImageView)).toString());
        }

        Activity setAgain = Robolectric.buildActivity(SetActivity.class, request.intent).setup().get();
        setAgain.findViewById(R.id.leftButton).performClick();
        // The toolbar's left button finishes SetActivity with SETACTIVITY_RESULT_CODE.
        assertEquals(Arrays.asList(true, CONST.getSETACTIVITY_RESULT_CODE()), Arrays.asList(setAgain.isFinishing(), shadowOf(setAgain).getResultCode()));
    }
}
