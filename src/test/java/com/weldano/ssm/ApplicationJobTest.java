/*
 * Runs the backup and restore application jobs through SsmAgentRule on files in the app's files
 * directory. The first test backs up, changes one file and adds another, then restores from the
 * reported backup path. It expects the original content back and the added file gone. The second
 * test cuts the backup to half its length and expects the restore to report a nonzero result and
 * leave the current data as it was.
 */
package com.weldano.ssm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.weldano.ssm.lib.constants.SSMProtocolParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApplicationJobTest {
    @Rule
    public SsmAgentRule agent = new SsmAgentRule();

    @Test
    public void backupThenRestoreBringsBackTheData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File memo = new File(app.getFilesDir(), "notes/memo.txt");
        memo.getParentFile().mkdirs();
        Files.write(memo.toPath(), "first".getBytes(StandardCharsets.UTF_8));

        Map<String, Object> backup = agent.runJob(SSMProtocolParam.ApplicationJob.APP_JOB_ID_10000001,
                Collections.<String, Object>emptyMap());
        // A result of 0 counts as success for both jobs.
        assertEquals(0, backup.get(SSMProtocolParam.KEY_RESULT));
        // The backup job reports where it wrote its file, and that path is fed back into the
        // restore job.
        String backupFile = String.valueOf(backup.get(SSMProtocolParam.KEY_BACKUP_FILE_PATH));

        // Changing the memo and adding a file after the backup gives the restore two things to
        // undo.
        Files.write(memo.toPath(), "changed".getBytes(StandardCharsets.UTF_8));
        File later = new File(app.getFilesDir(), "later.txt");
        Files.write(later.toPath(), "later".getBytes(StandardCharsets.UTF_8));

        Map<String, Object> restore = agent.runJob(SSMProtocolParam.ApplicationJob.APP_JOB_ID_10000002,
                Collections.<String, Object>singletonMap(SSMProtocolParam.KEY_RESTORE_FILE_PATH, backupFile));
        assertEquals(0, restore.get(SSMProtocolParam.KEY_RESULT));
        assertEquals("first", new String(Files.readAllBytes(memo.toPath()), StandardCharsets.UTF_8));
        // A file created after the backup must be gone, so the restore replaces the directory
        // contents instead of merging into them.
        assertFalse(later.exists());
    }

    @Test
    public void restoreFromABrokenBackupKeepsTheData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File memo = new File(app.getFilesDir(), "notes/memo.txt");
        memo.getParentFile().mkdirs();
        Files.write(memo.toPath(), "first".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> backup = agent.runJob(SSMProtocolParam.ApplicationJob.APP_JOB_ID_10000001,
                Collections.<String, Object>emptyMap());
        File backupFile = new File(String.valueOf(backup.get(SSMProtocolParam.KEY_BACKUP_FILE_PATH)));
        byte[] whole = Files.readAllBytes(backupFile.toPath());
        // The backup is cut to its first half. For example, 1000 bytes become the first 500, so
        // the restore has to reject an incomplete archive.
        Files.write(backupFile.toPath(), Arrays.copyOf(whole, whole.length / 2));
        Files.write(memo.toPath(), "changed".getBytes(StandardCharsets.UTF_8));

        Map<String, Object> restore = agent.runJob(SSMProtocolParam.ApplicationJob.APP_JOB_ID_10000002,
                Collections.<String, Object>singletonMap(SSMProtocolParam.KEY_RESTORE_FILE_PATH, backupFile.getPath()));
        assertNotEquals(0, restore.get(SSMProtocolParam.KEY_RESULT));
        // The failed restore must not have touched the current data, so the changed text is still
        // there.
        assertEquals("changed", new String(Files.readAllBytes(memo.toPath()), StandardCharsets.UTF_8));
    }
}
