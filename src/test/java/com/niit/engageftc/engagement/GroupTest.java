/*
 * Tests for bringing back and removing members of a batch group chat, run against the backend
 * replacement. Before each test, openGroupChat signs in and opens the chat screen for group 5001
 * of JAVA-B01, which it keeps in the chat field. openAddParticipant finds the "Add participant"
 * button by searching the window's view tree, clicks it, checks that AddUserInGroupActivity was
 * started and builds that screen from the intent. It can be called more than once in a test, each
 * time giving a fresh screen.
 */
package com.niit.engageftc.engagement;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beltabex.mobicomkit.uiwidgets.conversation.activity.AddUserInGroupActivity;
import com.beltabex.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.beltabex.mobicomkit.uiwidgets.conversation.model.GetRemovedListRequestModel;
import com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit.ObserverCallBack;
import com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit.WebServiceCallHelper;
import com.google.gson.JsonObject;
import com.niit.engageftc.engagement.ui.activity.LoginActivity;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupTest extends AppTestBase {

    private ConversationActivity chat;

    /** Add participant in the batch conversation lists removed users; a tap adds one back and closes. */
    @Test
    public void addParticipantBringsRemovedUserBack() {
        // The list fills from the server, so the test waits for the removed user's name before
        // counting the rows.
        AddUserInGroupActivity add = openAddParticipant();
        waitFor(() -> visibleText(add).contains("Kiran Das"));
        RecyclerView list = add.findViewById(R.id.rvUser);
        // Exactly one removed user is listed before any change.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.addMember).performClick();
        waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.user_unblocked_successfully), ShadowToast.getTextOfLatestToast());
        // The first fct_add_user_to_group request must carry the tapped student's id and the batch
        // code from the chat intent.
        JsonObject sent = server.received("fct_add_user_to_group").get(0).getAsJsonObject();
        assertEquals("st2003", sent.get("customerId").getAsString());
        assertEquals("JAVA-B01", sent.get("BatchCode").getAsString());
        // After the user is added back, a fresh Add participant screen finds nobody removed and
        // shows the empty text.
        AddUserInGroupActivity again = openAddParticipant();
        waitFor(() -> again.findViewById(R.id.tvNoDataFound).isShown());
    }

    /** removeUserFromGroup takes a member out of the group; the user then shows in the removed list. */
    @Test
    public void removedMemberShowsInRemovedList() {
        AtomicReference<GenericApiResponse> answer = new AtomicReference<>();
        // The callback is built on the chat activity and keeps the response; any error fails the
        // test from within the callback.
        ObserverCallBack callBack = new ObserverCallBack(chat);
        callBack.setListener(new ObserverCallBack.ServiceCallback<GenericApiResponse>() {
            @Override
            public void onSuccess(GenericApiResponse response, int tag, Object request, Object extra) {
                answer.set(response);
            }

            @Override
            public void onError(String message, Throwable e, int tag, Object request, Object extra) {
                throw new AssertionError(message, e);
            }
        });
        // Asks to remove st2001 from JAVA-B01 at CTR01 with course code 101.
        GetRemovedListRequestModel request = new GetRemovedListRequestModel();
        request.setCustomerID("st2001");
        request.setBatchCode("JAVA-B01");
        request.setCenterCode("CTR01");
        request.setCourseCode("101");
        WebServiceCallHelper.removeUserFromGroup(callBack, request);
        waitFor(() -> answer.get() != null);
        assertEquals("N", answer.get().getIsError());
        // The removed list now holds the earlier entry plus the member just removed, so both names
        // appear.
        AddUserInGroupActivity add = openAddParticipant();
        waitFor(() -> visibleText(add).contains("Kiran Das"));
        assertTrue(visibleText(add).contains("Ravi Kumar"));
    }

    @Before
    public void openGroupChat() {
        LoginActivity login = signIn();
        // Built from the finished Login activity. groupId and batch_code tie the screen to
        // JAVA-B01, which the add request later sends back.
        chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(login, ConversationActivity.class)
                .putExtra("groupId", 5001).putExtra("groupName", "JAVA-B01 Discussion").putExtra("takeOrder", true)
                .putExtra("batch_code", "JAVA-B01").putExtra("semester_code", "101")).setup().get();
    }

    /**
     * Fails the test if the click started anything other than AddUserInGroupActivity.
     */
    private AddUserInGroupActivity openAddParticipant() {
        button((ViewGroup) chat.getWindow().getDecorView()).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(AddUserInGroupActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddUserInGroupActivity.class, intent).setup().get();
    }

    /**
     * Checks children in order, searching inside each view group before testing the child itself,
     * and returns the first Button whose text is exactly "Add participant", or null when none
     * matches.
     */
    private static Button button(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            Button found = child instanceof ViewGroup ? button((ViewGroup) child) : null;
            if (found != null || child instanceof Button && "Add participant".contentEquals(((Button) child).getText())) {
                return found != null ? found : (Button) child;
            }
        }
        return null;
    }
}
