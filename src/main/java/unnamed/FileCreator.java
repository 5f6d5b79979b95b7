package unnamed;

import android.net.Uri;
import android.util.Log;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class FileCreator extends SuspendLambdaBase implements SuspendFunction2 {
    public Object context;
    public final String fileName;
    public final boolean overwrite;
    public final Uri folderUri;
    public final DiskCache cache;

    public FileCreator(String fileName, Uri folderUri, boolean overwrite, DiskCache cache, Continuation continuation) {
        super(2, continuation);
        this.fileName = fileName;
        this.folderUri = folderUri;
        this.overwrite = overwrite;
        this.cache = cache;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        return ((FileCreator) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        FileCreator creator = new FileCreator(fileName, folderUri, overwrite, cache, continuation);
        creator.context = value;
        return creator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Uri folder = this.folderUri;
        String name = this.fileName;
        String safeName;
        ResultThrower.throwOnFailure(result);
        try {
            name.getClass();
            if (name.length() == 0 || StringsKt.contains(name, '/', false) || StringsKt.contains(name, '\\', false) || StringsKt.contains(name, '\u0000', false) || name.equals(".") || name.equals("..")) {
                safeName = null;
            }
            else {
                safeName = name;
            }
            if (safeName == null) {
                Log.e("FileStorageManager", "Rejected unsafe file name: " + name);
                return null;
            }
            String path = folder.getPath();
            if (path == null) {
                Log.e("FileStorageManager", "Invalid folder URI: " + folder);
                return null;
            }
            else {
                File folderFile = new File(path);
                if (!folderFile.exists()) {
                    folderFile.mkdirs();
                }
                if (!folderFile.isDirectory()) {
                    Log.e("FileStorageManager", "Path is not a directory: " + path);
                    return null;
                }
                File file = new File(folderFile, name);
                if (file.exists()) {
                    if (!overwrite) {
                        return Uri.fromFile(file);
                    }
                    if (!file.delete()) {
                        Log.e("FileStorageManager", "Could not delete existing file: " + name);
                        return null;
                    }
                }
                File lockFile = new File(folderFile, name + ".bin");
                if (lockFile.exists()) {
                    lockFile.delete();
                }
                if (file.createNewFile()) {
                    return Uri.fromFile(file);
                }
                else {
                    Log.e("FileStorageManager", "Failed to create file: " + name);
                    return null;
                }
            }
        } catch (Exception e) {
            Log.e("FileStorageManager", "Error creating file: " + e.getMessage(), e);
            this.cache.cache.remove(folder);
            return null;
        }
    }
}
