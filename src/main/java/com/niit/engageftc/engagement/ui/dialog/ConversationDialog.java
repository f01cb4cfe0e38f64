/*
 * Dialog that shows the given student list in a vertical RecyclerView and turns a row tap into
 * three steps: report the student's name to the caller, start a chat task for the student's user
 * id, then dismiss. The list and callback come in through the constructor and are kept as given.
 * Views are built only in onCreate, so nothing here touches them before the dialog is shown.
 */
package com.niit.engageftc.engagement.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.ui.adapter.ConversationListAdapter;
import com.niit.engageftc.engagement.ui.interfaces.ConversationAdapterClickListener;
import com.niit.engageftc.engagement.ui.interfaces.StudentClickListener;
import com.niit.engageftc.engagement.ui.model.StudentResponseData;
import com.niit.engageftc.engagement.utils.ChatInitiateAsync;

import java.util.List;

/**
 * Lists the students of a batch; a tap reports the student's name, opens that student's chat and
 * closes the dialog.
 */
public class ConversationDialog extends Dialog {

    private Context context;
    private List<StudentResponseData> studentList;
    private StudentClickListener studentClickListener;

    public ConversationDialog(Context context, List<StudentResponseData> studentList, StudentClickListener studentClickListener) {
        super(context);
        this.context = context;
        this.studentList = studentList;
        this.studentClickListener = studentClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; requesting it after
        // content is added makes the window throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_conversation);
        RecyclerView rvStudents = findViewById(R.id.rvStudents);
        rvStudents.setLayoutManager(new LinearLayoutManager(context));
        // The adapter calls this listener once per tapped row, with the student object of that
        // row.
        rvStudents.setAdapter(new ConversationListAdapter(context, studentList, new ConversationAdapterClickListener() {
            @Override
            public void onItemClick(StudentResponseData student) {
                // The caller hears the name before the chat task is created and before the dialog
                // closes, so it can act on the choice even though the dialog is about to go away.
                studentClickListener.onItemClick(student.getName());
                // The task is built with the context passed in, not the dialog, so it does not
                // depend on the dialog that is dismissed next.
                new ChatInitiateAsync(context, student.getUserId()).execute();
                dismiss();
            }
        }));
    }
}
