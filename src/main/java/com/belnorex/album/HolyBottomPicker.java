/*
 * Bottom sheet that takes a photo or picks from the gallery and returns each image as a file Uri
 * under the app's files directory. Launchers registered at construction feed their results into
 * deliver, either straight from the camera or through onPicked, which first copies each content
 * Uri to a local file. The Builder writes the listener and limit fields directly, so they are lost
 * when the fragment is recreated, and onCreate then closes the sheet. Multi mode is chosen only by
 * having a multi listener set, and the count limit applies only there.
 */
package com.belnorex.album;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.belnorex.base.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 底部选图面板：拍照或从相册选。选中的图片都先存成本应用目录下的文件，以 file:// Uri 交回调用页面。
 * 单选回调 OnImageSelectedListener；多选（设了 OnMultiImageSelectedListener）回调已选列表加新选的，
 * 最多 selectMaxCount 张。拍照经 FileProvider（authority 为 包名.fileprovider，files-path）交给相机。
 */
public class HolyBottomPicker extends BottomSheetDialogFragment {
    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public interface OnMultiImageSelectedListener {
        void onImagesSelected(ArrayList<Uri> uriList);
    }

    private OnImageSelectedListener onImageSelectedListener;
    private OnMultiImageSelectedListener onMultiImageSelectedListener;
    /**
     * Images chosen before this sheet opened; a multi result starts from a copy of this list and
     * appends to it.
     */
    private ArrayList<Uri> selectedUriList = new ArrayList<>();
    /**
     * Upper bound on the whole multi-select result, with the existing items included; it is unused
     * in single mode.
     */
    private int selectMaxCount = Integer.MAX_VALUE;
    /**
     * Target file of the current camera launch, read back when the camera returns.
     */
    private File cameraFile;

    /**
     * Registered as field initializers so the launchers exist before the fragment is created,
     * which the activity result API requires.
     */
    private final ActivityResultLauncher<Uri> takePicture = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), success -> {
                // Success alone is not enough: an empty file also counts as failure and just
                // closes the sheet.
                if (Boolean.TRUE.equals(success) && cameraFile != null && cameraFile.length() > 0) {
                    deliver(Collections.singletonList(Uri.fromFile(cameraFile)));
                } else {
                    dismissAllowingStateLoss();
                }
            });
    /**
     * Wraps the single result in a list so both gallery paths share onPicked; a cancelled pick
     * gives null.
     */
    private final ActivityResultLauncher<String> pickOne = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> onPicked(uri == null ? null : Collections.singletonList(uri)));
    private final ActivityResultLauncher<String> pickMany = registerForActivityResult(
            new ActivityResultContracts.GetMultipleContents(), this::onPicked);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建后监听器已丢失，没法交回结果
        if (onImageSelectedListener == null && onMultiImageSelectedListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.holy_bottom_picker, container, false);
        view.findViewById(R.id.holyBottomPicker_tv_camera).setOnClickListener(v -> takePhoto());
        view.findViewById(R.id.holyBottomPicker_tv_gallery).setOnClickListener(v -> {
            // Checked before launching, so a full multi selection never opens the gallery.
            if (isFull()) {
                return;
            }
            // A set multi listener wins even when a single listener is also set.
            if (onMultiImageSelectedListener != null) {
                pickMany.launch("image/*");
            } else {
                pickOne.launch("image/*");
            }
        });
        view.findViewById(R.id.holyBottomPicker_tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "HolyBottomPicker");
    }

    private void takePhoto() {
        if (isFull()) {
            return;
        }
        try {
            // Only the file name is reserved here; the camera app writes the bytes.
            cameraFile = newFile(requireContext(), "photo_");
            // The authority must match a FileProvider whose paths cover files/holy_picker;
            // otherwise getUriForFile throws and the toast below is shown.
            takePicture.launch(FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", cameraFile));
        } catch (Exception e) {
            Toast.makeText(requireContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isFull() {
        // Example: 9 already selected with a limit of 9 blocks further picks; in single mode this
        // never blocks.
        if (onMultiImageSelectedListener != null && selectedUriList.size() >= selectMaxCount) {
            Toast.makeText(requireContext(), "最多选择" + selectMaxCount + "张图片", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 相册返回的 content:// 图片复制成本地文件再交回
     */
    private void onPicked(List<Uri> uris) {
        // A cancelled pick or a detached fragment ends here without calling any listener.
        if (uris == null || uris.isEmpty() || getContext() == null) {
            dismissAllowingStateLoss();
            return;
        }
        List<Uri> files = new ArrayList<>();
        for (Uri uri : uris) {
            // Each Uri gets its own file; a failure shows a toast and skips only that image, so
            // the others are still delivered.
            try {
                File file = newFile(getContext(), "pick_");
                try (InputStream in = getContext().getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        throw new IOException("cannot open " + uri);
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                files.add(Uri.fromFile(file));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
        // If every copy failed the list is empty: multi mode still reports the prior selection,
        // and single mode reports nothing.
        deliver(files);
    }

    private void deliver(List<Uri> uris) {
        if (onMultiImageSelectedListener != null) {
            // 新列表：调用方常把已选列表本身传进来，再 clear 后 addAll 结果
            ArrayList<Uri> result = new ArrayList<>(selectedUriList);
            for (Uri uri : uris) {
                // Extras past the limit are dropped: with 7 selected, a limit of 9 and 4 picked,
                // the result holds 9 Uris and the last 2 picked are left out.
                if (result.size() < selectMaxCount) {
                    result.add(uri);
                }
            }
            onMultiImageSelectedListener.onImagesSelected(result);
        } else if (onImageSelectedListener != null && !uris.isEmpty()) {
            onImageSelectedListener.onImageSelected(uris.get(0));
        }
        // Results can arrive after the host has saved its state, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

    private static File newFile(Context context, String prefix) throws IOException {
        File dir = new File(context.getFilesDir(), "holy_picker");
        // Creates holy_picker under the app's internal files directory on first use.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The name is the prefix, the current millis, an underscore and a random number from 0 to
        // 999, e.g. photo_<millis>_417.jpg, so clashes within one millisecond are unlikely.
        return new File(dir, prefix + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
    }

    public static class Builder {
        /**
         * Each builder wraps one picker instance, so every call to create returns the same object.
         */
        private final HolyBottomPicker picker = new HolyBottomPicker();

        public Builder(Context context) {
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            picker.onImageSelectedListener = listener;
            return this;
        }

        public Builder setOnMultiImageSelectedListener(OnMultiImageSelectedListener listener) {
            picker.onMultiImageSelectedListener = listener;
            return this;
        }

        public Builder setSelectMaxCount(int selectMaxCount) {
            picker.selectMaxCount = selectMaxCount;
            return this;
        }

        /**
         * 已选的图片（多选时结果在它们之后追加）
         */
        public Builder setSelectedUriList(ArrayList<Uri> selectedUriList) {
            // The given list is kept, not copied, but deliver never modifies it.
            picker.selectedUriList = selectedUriList == null ? new ArrayList<>() : selectedUriList;
            return this;
        }

        public HolyBottomPicker create() {
            return picker;
        }
    }
}
