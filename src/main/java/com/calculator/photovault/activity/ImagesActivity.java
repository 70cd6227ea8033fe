package com.calculator.photovault.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.Calculator.photovault.R;
import com.calculator.photovault.adapter.FileAdapter;
import com.calculator.photovault.config.FileHider;
import com.calculator.photovault.config.StoragePaths;
import com.calculator.photovault.database.VaultManager;
import com.calculator.photovault.model.FileRecord;

import java.io.File;

/**
 * Lists the files in the hidden image folder. The FAB picks a picture to move in, and each row's
 * popup either unhides or deletes its file. FilesActivity does the same for any file type.
 */
public class ImagesActivity extends AppCompatActivity implements FileAdapter.OnItemClickListener {
    /**
     * Request code for the picker; onActivityResult ignores other codes.
     */
    final int REQUEST_PICK_FILE = 1;
    String hiddenDir = StoragePaths.hiddenImageDir;
    String mimeType = "image/*";
    RecyclerView rvFileList;
    View tvMessage;
    File[] files;
    FileAdapter adapter;
    VaultManager vaultManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_files);
        FileHider.setupScreen(this);
        vaultManager = VaultManager.getInstance(getApplicationContext());
        rvFileList = findViewById(R.id.rvFileList);
        tvMessage = findViewById(R.id.tvMessage);
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setTypeAndNormalize(mimeType);
                startActivityForResult(intent, REQUEST_PICK_FILE);
            }
        });
        rvFileList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileAdapter(new File[0], this, this);
        rvFileList.setAdapter(adapter);
        refreshFiles();
    }

    /**
     * Lists the folder, made if missing, and shows the list or, when it is empty, the message.
     */
    private void refreshFiles() {
        File folder = new File(hiddenDir);
        folder.mkdirs();
        files = folder.listFiles();
        if (files == null) {
            files = new File[0];
        }
        adapter.setFiles(files);
        tvMessage.setVisibility(files.length == 0 ? View.VISIBLE : View.GONE);
        rvFileList.setVisibility(files.length == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(int position, View v) {
        final File file = files[position];
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getTitle().equals(getString(R.string.unhide))) {
                    // Back to the folder it came from, or to the capture folder if none is known
                    FileRecord fileRecord = vaultManager.getFileRecord(file.getName());
                    String toFolder = fileRecord.getType() != null ? fileRecord.getType() : StoragePaths.captureDir;
                    FileHider.moveFile(file.getParent(), file.getName(), toFolder);
                } else if (item.getTitle().equals(getString(R.string.txt_delete))) {
                    file.delete();
                }
                refreshFiles();
                return true;
            }
        });
        popup.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK) {
            String path = FileHider.getPath(this, data.getData());
            if (path != null) {
                // Move the picked file into the hidden folder and remember where it came from
                File picked = new File(path);
                FileHider.moveFile(picked.getParent(), picked.getName(), hiddenDir);
                vaultManager.addFile(picked.getName(), picked.getParent());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picked)));
            }
            refreshFiles();
        }
    }
}
