/*
 * Robolectric tests walk the inquiry input activity through its steps for one listed property.
 * openAtTheMailStep builds the activity, fills the name and ruby forms and presses next after
 * each, leaving the mail form current. Each step's form is a data-binding layout held as the first
 * child of its container, and formOf reads its binding from there. The mail test checks the domain
 * suggestion popup and the completion a tap gives. The postcode test loads the address masters
 * before opening, moves on to the address step, and checks an unknown postcode's message and a
 * known one's prefecture, city and town.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MsInputQuestionOneAnswerFormViewBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.master.Loader;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;

/** The inquiry form's mail step: a domain suggestion completes the address. Its address step: a postcode fills the prefecture, city and town from the server; one it doesn't know gets its message. */
@RunWith(RobolectricTestRunner.class)
public class MsInputQuestionOneAnswerFormViewTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    /**
     * DataBindingUtil.getBinding returns the binding of the container's first child, or null if
     * that child was not inflated through data binding.
     */
    private static MsInputQuestionOneAnswerFormViewBinding formOf(RalvoVelInputActivity activity, int id) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(id)).getChildAt(0));
    }

    /** The input of a listed condominium, its name and ruby steps typed, at its mail step. */
    private static RalvoVelInputActivity openAtTheMailStep() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        RalvoVelInputParamDto param = new RalvoVelInputParamDto();
        param.projectCds.add("2000000000");
        param.fromCd = RalvoVelInputParamDto.From.LIST;
        Intent intent = IntentUtil.createParcelableIntent(context, RalvoVelInputActivity.class, param);
        RalvoVelInputActivity activity = Robolectric.buildActivity(RalvoVelInputActivity.class, intent).setup().get();
        ScreenTests.idle(40);
        // One next button serves every step; it is looked up once and clicked after each form is
        // filled.
        View next = activity.findViewById(R.id.nextButton);
        // name and ruby steps
        MsInputQuestionOneAnswerFormViewBinding name = formOf(activity, R.id.nameInputFormView);
        name.nameLayout.nameEditText.setText("山田");
        name.nameLayout.rubyEditText.setText("太郎");
        // A short idle after typing and a longer one after next, so the step change has run before
        // the next form's binding is read.
        ScreenTests.idle(2);
        next.performClick();
        ScreenTests.idle(20);
        MsInputQuestionOneAnswerFormViewBinding ruby = formOf(activity, R.id.rubyInputFormView);
        ruby.rubyLayout.rubyEditText.setText("ヤマダ");
        ruby.rubyLayout.rubyPairEditText.setText("タロウ");
        ScreenTests.idle(2);
        next.performClick();
        ScreenTests.idle(20);
        return activity;
    }

    /** The mail step: "taro@ex" shows six domains, each beginning with "@"; a tap on one gives "taro@" and that domain, and the popup goes. */
    @Test
    public void aMailSuggestionCompletesTheAddress() throws InterruptedException {
        RalvoVelInputActivity activity = openAtTheMailStep();
        EditText mail = formOf(activity, R.id.mailInputFormView).mailLayout.mailEditText;
        // A local part with a partial domain after "@", which is what makes the suggestion popup
        // show.
        mail.setText("taro@ex");
        ScreenTests.touch(mail);
        // The popup is its own window, so it is read from the mail form view rather than searched
        // in the activity's views.
        PopupWindow popup = ((MsInputQuestionOneAnswerFormView) activity.findViewById(R.id.mailInputFormView)).getMailSuggestPopup();
        assertTrue(popup.isShowing());
        ViewGroup items = (ViewGroup) popup.getContentView();
        // Each of the first six entries must be "@" and word parts joined by dots: "@example.com"
        // matches, while "@example" does not, since the pattern needs at least one "." part.
        for (int i = 0; i < 6; i++) {
            assertTrue(((TextView) items.getChildAt(i)).getText().toString().matches("@\\w+(\\.\\w+)+"));
        }
        TextView third = (TextView) items.getChildAt(2);
        ScreenTests.touch(third);
        assertEquals("taro" + third.getText(), mail.getText().toString());
        // Picking a suggestion also dismisses the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void aPostcodeFillsTheAddress() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        for (Loader loader : new Loader[] {new JushoMasterDao(context), new AreaTodofukenMappingDao(context)}) {
            loader.load();
        }
        RalvoVelInputActivity activity = openAtTheMailStep();
        View next = activity.findViewById(R.id.nextButton);
        // A complete address, so next can advance to the address step.
        formOf(activity, R.id.mailInputFormView).mailLayout.mailEditText.setText("taro@example.com");
        ScreenTests.idle(2);
        next.performClick();
        ScreenTests.idle(20);

        MsInputQuestionOneAnswerFormViewBinding address = formOf(activity, R.id.addressInputFormView);
        // a postcode that the server doesn't hold: its message, nothing filled
        address.addressLayout.inputEditText2.setText("1000000");
        ScreenTests.idle(20);
        // The message is read from the binding's address variable, not from a view.
        assertEquals("郵便番号1000000の住所が見つかりません", address.getAddressVariable().getErrorMessage());
        // The prefecture spinner stays at position 0, so the failed lookup selected nothing.
        assertEquals(0, address.addressLayout.spinner1.getSelectedItemPosition());

        // The same field is reused, so a new lookup must still run after the earlier error; the
        // longer idle leaves time for the fill to finish.
        address.addressLayout.inputEditText2.setText("1600022");
        ScreenTests.idle(30);
        // 東京都, its city 新宿区 from the server's city list, and the town
        assertEquals("東京都", String.valueOf(address.addressLayout.spinner1.getSelectedItem()));
        assertEquals("新宿区", String.valueOf(address.addressLayout.spinner2.getSelectedItem()));
        assertEquals("新宿", address.addressLayout.inputEditText1.getText().toString());
        // With the address filled in, next is enabled, so the step's entries are accepted.
        assertTrue(next.isEnabled());
    }
}
