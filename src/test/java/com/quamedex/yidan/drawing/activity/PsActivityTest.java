/*
 * Covers how PsActivity is started through its companion helper, how it closes without a picture,
 * and the save hand-off shared by editors on the PictureActivity base. Editor gives that base a
 * layout and two calls: load the picture or finish, then register the save result. The last test
 * runs both outcomes of the save screen against the editor's launcher: a cancel, then the real
 * result of the done button.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.yidan.drawing.fragment.Ta1FragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import mqmh.xin.sjiawe.R;

@RunWith(RobolectricTestRunner.class)
public class PsActivityTest {

    @Test
    public void showsThePictureAndTheToolRow() throws Exception {
        // makePicture writes a picture file into the cache directory and returns it.
        File picture = Ta1FragmentTest.makePicture(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        Activity host = Robolectric.setupActivity(Activity.class);
        // start only launches from host, so the intent is read from host's shadow and then built
        // separately.
        PsActivity.Companion.start(host, picture.getPath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        PsActivity ps = Robolectric.buildActivity(PsActivity.class, intent).setup().get();
        ImageView img = ps.findViewById(R.id.img);
        // The picture loads asynchronously into the image view.
        Ta1FragmentTest.waitFor(() -> img.getDrawable() != null);
        // The tool row has 10 entries. PsEditorsTest opens positions 6 to 9 of it.
        assertEquals(10, ((RecyclerView) ps.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void withoutAPictureItCloses() {
        // With no picture extra, setup finishes the screen.
        PsActivity ps = Robolectric.buildActivity(PsActivity.class).setup().get();
        assertTrue(ps.isFinishing());
    }

    /** An editor on the PictureActivity base, saving as the editors do. */
    public static class Editor extends PictureActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.activity_ps_save;
        }

        @Override
        protected void initViews() {
            // A true result stops initViews before the save result is registered.
            if (loadPictureOrFinish()) return;
            // Runs during setup, inside initViews, before any launch below.
            registerSaveResult();
        }
    }

    @Test
    public void doneOnTheSaveScreenClosesTheEditorThatOpenedIt() throws Exception {
        File picture = Ta1FragmentTest.makePicture(RuntimeEnvironment.getApplication().getCacheDir(), "e.png");
        Editor editor = Robolectric.buildActivity(Editor.class, new Intent().putExtra("Picture", picture.getPath())).setup().get();
        ActivityResultLauncher<Intent> launcher = editor.getSaveLauncher();

        // Launching records the intent without running the save screen.
        launcher.launch(PsSaveActivity.Companion.createIntent(editor, picture.getPath()));
        Intent toSave = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A cancelled result must leave the editor open.
        shadowOf(editor).receiveResult(toSave, Activity.RESULT_CANCELED, null); // back: the editor stays
        assertFalse(editor.isFinishing());

        launcher.launch(PsSaveActivity.Companion.createIntent(editor, picture.getPath()));
        toSave = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The save screen is built from the intent the launcher actually sent.
        PsSaveActivity save = Robolectric.buildActivity(PsSaveActivity.class, toSave).setup().get();
        save.findViewById(R.id.btn_done).performClick();
        assertTrue(save.isFinishing());
        // Passes the save screen's real result code and data back to the editor. The editor must
        // then finish.
        shadowOf(editor).receiveResult(toSave, shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
        assertTrue(editor.isFinishing());
    }
}
