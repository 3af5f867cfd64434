/*
 * Exercises the album flow end to end under Robolectric. PhotoActivity lists saved works with an
 * add tile, asks for a name and sends the user to a picker, then opens MakeAlbumActivity with the
 * picked pictures. That screen builds a movie with music found on external storage, saves it as a
 * WorkModel through LitePal and finishes. Afterwards the list shows the work, and a tap plays it
 * in VideoPlayer. idleUntil polls the main looper while background work runs in real time, and
 * makeTone writes the WAV file the music list picks up. Each test turns ads off through
 * AdConfig.adSuppressed before opening a screen.
 */
package com.quamedex.yidan.drawing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.hw.photomovie.PhotoMoviePlayer;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.quexin.pickmedialib.MediaModel;
import com.quamedex.yidan.drawing.entity.WorkModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mqmh.xin.sjiawe.R;

/** The works list, a photo movie made from picked pictures and music, and the player. */
@RunWith(RobolectricTestRunner.class)
public class MakeAlbumActivityTest {

    /**
     * Up to 1200 rounds with 50 ms sleeps, about a minute, running the main looper each time; the
     * final assertTrue fails the test if the condition never became true.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** One second of a 440 Hz tone as a WAV file. */
    private static void makeTone(File file) throws Exception {
        // mkdirs creates the music directory, which may not exist yet in the test file system.
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            int rate = 8000;
            out.writeBytes("RIFF");
            // The RIFF size counts the 36 header bytes after this field plus the data, 36 + 8000 *
            // 2 = 16036 here; reverseBytes turns DataOutputStream's big-endian ints into the
            // little-endian order WAV uses.
            out.writeInt(Integer.reverseBytes(36 + rate * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            // The low 16 bits hold the format tag 1 and the high 16 the channel count 1, which
            // after byte reversal land in file order.
            out.writeInt(Integer.reverseBytes(1 | 1 << 16)); // PCM, mono
            out.writeInt(Integer.reverseBytes(rate));
            // The byte rate is 8000 samples a second times 2 bytes per 16-bit mono sample, 16000.
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeInt(Integer.reverseBytes(2 | 16 << 16)); // block 2, 16 bits
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(rate * 2));
            for (int i = 0; i < rate; i++) {
                // An amplitude of 8000 keeps every sample well inside the signed 16-bit range of
                // plus or minus 32767.
                out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate))));
            }
        }
    }

    @Test
    public void aPhotoMovieOfThreePicturesIsSavedListedAndPlayed() throws Exception {
        AdConfig.adSuppressed = true;
        // Placed in the public music directory, where the music list later finds exactly one
        // entry.
        makeTone(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "tone.wav"));
        ActivityController<PhotoActivity> works = Robolectric.buildActivity(PhotoActivity.class).setup();
        PhotoActivity photo = works.get();
        RecyclerView list = photo.findViewById(R.id.recycler_home);
        // Idling lets the RecyclerView lay out its rows before the first child is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick(); // the "add" tile
        shadowOf(Looper.getMainLooper()).idle();
        // The add tile opens a naming dialog; its decor view is searched for the name field and
        // confirm button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("春游");
        dialog.findViewById(R.id.btn_sure).performClick();
        // Confirming starts the picker for a result, which is answered with three pictures built
        // by AlbumPhotoActivityTest.picked.
        Intent toPicker = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).receiveResult(toPicker, Activity.RESULT_OK, AlbumPhotoActivityTest.picked("1.png", "2.png", "3.png"));
        // With the pictures returned, PhotoActivity starts MakeAlbumActivity, carrying the typed
        // name in the name extra.
        Intent toMake = shadowOf(photo).getNextStartedActivity();
        assertEquals("春游", toMake.getStringExtra("name"));

        MakeAlbumActivity make = Robolectric.buildActivity(MakeAlbumActivity.class, toMake).setup().get();
        RecyclerView pics = make.findViewById(R.id.pic_list);
        RecyclerView music = make.findViewById(R.id.recycler_music);
        // The music button loads the music list; the single tone file must give exactly one row.
        make.findViewById(R.id.qib_music).performClick();
        idleUntil(() -> music.getChildCount() == 1);
        assertEquals(3, pics.getAdapter().getItemCount());
        // Choosing the tone, then pressing the folder button, starts the save.
        music.getChildAt(0).performClick();
        make.findViewById(R.id.qib_folder).performClick();
        // Saving finishes the activity when it is done, so the wait polls isFinishing.
        idleUntil(make::isFinishing);

        List<WorkModel> saved = LitePal.findAll(WorkModel.class);
        assertEquals(1, saved.size());
        assertEquals("春游", saved.get(0).getTitle());
        // ISO-8859-1 maps each byte to one char, so byte offsets in the file match string indices.
        String video = new String(Files.readAllBytes(new File(saved.get(0).getPath()).toPath()), StandardCharsets.ISO_8859_1);
        // An mp4 starts with a 4-byte box size followed by the ftyp type, hence offset 4.
        assertTrue(video.startsWith("ftyp", 4)); // an mp4
        assertTrue(video.contains("vide") && video.contains("soun")); // with a picture and a sound track

        // The test relies on pause and resume to refresh the list, which should then hold the new
        // work and the add tile.
        works.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The new work is expected in the first row, ahead of the add tile.
        assertEquals("春游", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped work starts VideoPlayer; inside video_player, the first child's first child
        // is the VideoView.
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, shadowOf(photo).getNextStartedActivity()).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) player.findViewById(R.id.video_player)).getChildAt(0);
        VideoView view = (VideoView) screen.getChildAt(0);
        assertEquals(saved.get(0).getPath(), shadowOf(view).getVideoURIString());
        // START means playback was begun on the saved file's path.
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
    }

    @Test
    public void aRowReusedForTheAddTileShowsOnlyItsPicture() throws Exception {
        AdConfig.adSuppressed = true;
        // A real 64 by 64 PNG in the cache gives the work row a picture to load.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WorkModel work = new WorkModel();
        work.setTitle("春游");
        work.setPath(picture.getPath());
        // Saved before the screen is built, so the first row shows this work.
        work.save();
        ActivityController<PhotoActivity> works = Robolectric.buildActivity(PhotoActivity.class).setup();
        RecyclerView list = works.get().findViewById(R.id.recycler_home);
        assertEquals("春游", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        LitePal.getDatabase().delete("workmodel", null, null); // the work's row, its picture still loading, now shows the "add" tile
        works.pause().resume();
        // A fixed wait of 20 rounds of about 50 ms, rather than idleUntil, so that any late load
        // of the work's picture has time to land on the reused row.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, list.getChildCount());
        ImageView image = list.getChildAt(0).findViewById(R.id.img);
        // The add tile must show its own resource image, not the work's picture, and an empty
        // title.
        assertEquals(R.mipmap.dz1_6, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void leavingTheAlbumScreenStopsItsMovie() throws Exception {
        AdConfig.adSuppressed = true;
        ArrayList<MediaModel> photos = new ArrayList<>();
        photos.add(new MediaModel("1.png", "1.png", "1 KB", 40, 30, ""));
        Intent intent = new Intent().putParcelableArrayListExtra("medias", photos).putExtra("name", "春游");
        ActivityController<MakeAlbumActivity> make = Robolectric.buildActivity(MakeAlbumActivity.class, intent).setup();
        // moviePlayer is private, so it is read through reflection to check whether it plays.
        Field field = MakeAlbumActivity.class.getDeclaredField("moviePlayer");
        field.setAccessible(true);
        PhotoMoviePlayer player = (PhotoMoviePlayer) field.get(make.get());
        idleUntil(player::isPlaying);
        // Runs the full teardown order of pause, stop and destroy, after which the player must no
        // longer be playing.
        make.pause().stop().destroy();
        assertFalse(player.isPlaying());
    }
}
