/*
 * Manages third-party URCap jars. On construction it makes sure a "urcaps" symbolic link under the
 * bundle directory points at the .urcaps folder in the user's home, and when it has to create that
 * link it installs every jar already there. installURCap copies a jar into that folder under a
 * name built from its manifest, then installs it by reference through ThirdPartyBundleManager on a
 * background thread. uninstallURCap uninstalls the bundle and deletes the file at its location.
 * The static urcapFolder, set in the constructor, is the base for every destination name.
 */
package com.ur.urcap.osgi.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import gui.tools.DialogCreator;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.BundleListener;
import org.osgi.framework.FrameworkUtil;

@Singleton
public class URCapsServiceImpl implements URCapsService {

	/**
	 * Resolved once when the class loads, from user.home; for example, a home of /root gives
	 * /root/.urcaps.
	 */
	public static final String THIRD_PARTY_BUNDLE_INSTALL_DIR = System.getProperty("user.home") + File.separator + ".urcaps";

	/**
	 * Static, so it is shared by all instances; each constructor sets it to the bundle/urcaps link
	 * folder.
	 */
	private static File urcapFolder;
	private final ThirdPartyBundleManager thirdPartyBundleManager;
	private final DialogCreator dialogCreator;
	private final ViewContext viewContext;

	@Inject
	public URCapsServiceImpl(ThirdPartyBundleManager thirdPartyBundleManager, DialogCreator dialogCreator, ViewContext viewContext) {
		this.thirdPartyBundleManager = thirdPartyBundleManager;
		this.dialogCreator = dialogCreator;
		this.viewContext = viewContext;

		// The link is created and every jar installed only when the link is missing. When it
		// already exists, only the folder reference is stored and nothing is reinstalled here.
		if(!hasSymLink()){
			createURCapSymlink(new File(THIRD_PARTY_BUNDLE_INSTALL_DIR));
			URCapsServiceImpl.urcapFolder = getSymLinkFolder();
			installAllURCaps();
		}else{
			URCapsServiceImpl.urcapFolder = getSymLinkFolder();
		}
	}

	private void installAllURCaps() {
		File symLinkFolder = getSymLinkFolder();
		if(symLinkFolder == null || ! symLinkFolder.exists()){
			return;
		}
		// Only names ending in .jar, in any letter case, are picked, and they are installed in the
		// order listFiles returns them.
		for(File urcap : symLinkFolder.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				if (dir == null || name == null) {
					return false;
				}
				return name.toLowerCase().endsWith(".jar");
			}
		})){
			installBundle(urcap, getBundleContext());
		}
	}

	@Override
	public void installURCap(final File urCapFile) {
		// The caller returns at once. The copy runs first because installBundle computes the same
		// destination name inside urcapFolder and installs the copied jar from there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				copyFile(urCapFile);
				installBundle(urCapFile, getBundleContext());
			}
		}).start();
	}

	@Override
	public void uninstallURCap(Bundle bundle) {
		// The location is read before uninstalling because deleteFile needs it to find the jar on
		// disk.
		String location = bundle.getLocation();
		uninstallBundle(bundle);
		deleteFile(location);
	}

	@Override
	public void addBundleListener(BundleListener listener) {
		getBundleContext().addBundleListener(listener);
	}

	@Override
	public void removeBundleListener(BundleListener listener) {
		getBundleContext().removeBundleListener(listener);
	}

	/**
	 * Looks up the bundle that loaded this class on each call. This method, delete, makeDir, copy
	 * and createSymLink are package-private and non-final, so subclasses in this package can
	 * override them.
	 */
	BundleContext getBundleContext() {
		return FrameworkUtil.getBundle(getClass()).getBundleContext();
	}

	private void uninstallBundle(Bundle bundle) {
		try {
			bundle.uninstall();
			thirdPartyBundleManager.uninstall(bundle);
		} catch (BundleException e) {
			Log.warning("Failed to uninstall bundle: " + bundle.getSymbolicName(), e);
		}
	}

	private void deleteFile(String bundleURI) {
		// Drops everything up to and including the first "file:", so
		// "reference:file:bundle/urcaps/a-1.0.jar" becomes "bundle/urcaps/a-1.0.jar". A location
		// without "file:" is used as a path unchanged.
		int idx = bundleURI.indexOf("file:");
		if (idx > -1) {
			bundleURI = bundleURI.substring(idx + 5);
		}
		File file = new File(bundleURI);
		delete(file);
	}

	void delete(File file) {
		file.delete();
	}

	private void copyFile(File sourceFile) {
		File destinationFile = getDestinationFile(sourceFile);
		if (destinationFile == null) {
			return;
		}
		try {
			File dir = new File(THIRD_PARTY_BUNDLE_INSTALL_DIR);
			// The home .urcaps folder, which the link points at, is created when absent so that
			// the copy has somewhere to land.
			if (!dir.exists() && !dir.isFile()) {
				makeDir(dir);
			}
			copy(sourceFile, destinationFile);
		} catch (Exception e) {
			Log.warning("Failed to install URCap into installation folder: " + sourceFile.getAbsolutePath(), e);
		}
	}

	void makeDir(File dir) {
		dir.mkdir();
	}

	void copy(File sourcePath, File destinationPath) throws IOException {
		FileUtils.copy(sourcePath, destinationPath);
	}

	/**
	 * Returns null when the source is missing, its manifest cannot be read, or the built name
	 * resolves outside urcapFolder. Both copying and installing then stop.
	 */
	private File getDestinationFile(File sourceFile) {
		if (sourceFile == null || !sourceFile.exists()) {
			return null;
		}
		try {
			String symbolicNameAndVersion = getSymbolicNameAndVersion(sourceFile);
			String destinationFileName = symbolicNameAndVersion + ".jar";
			File file = new File(urcapFolder, destinationFileName);
			// A manifest name holding path parts such as "../" would resolve elsewhere, and the
			// canonical comparison rejects such a name.
			if (!isInsideFolder(urcapFolder, file)) {
				Log.warning("Invalid URCap name: " + destinationFileName);
				return null;
			}
			return file;
		} catch (Exception ex) {
			Log.warning("URCap does not exist: " + sourceFile.getAbsolutePath(), ex);
			return null;
		}
	}

	/**
	 * Appending a separator stops a sibling such as urcaps2 from matching the prefix urcaps. A
	 * null folder is treated as the current directory.
	 */
	private static boolean isInsideFolder(File folder, File file) throws IOException {
		File base = (folder == null ? new File("") : folder).getCanonicalFile();
		String basePath = base.getPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalFile().getPath().startsWith(basePath);
	}

	private void installBundle(File sourceFile, BundleContext context) {
		File destinationFile = getDestinationFile(sourceFile);
		if (destinationFile == null) {
			return;
		}
		try {
			// The "reference:file:" prefix asks the framework to use the jar where it lies;
			// deleteFile later strips this prefix to get the path back.
			String bundleURI = "reference:file:" + destinationFile.getPath();
			installBundle(bundleURI, context);
		} catch (BundleException ex) {
			Log.warning("Failed to install URCap Bundle: " + destinationFile.toURI(), ex);
		}
	}

	void installBundle(String bundleURI, BundleContext context) throws BundleException {
		Bundle bundle = thirdPartyBundleManager.install(context, bundleURI);
		// When the manager reports another installed version of the same bundle, a warning dialog
		// is queued on the Swing event thread, since this method may run on the install thread.
		if (thirdPartyBundleManager.moreThanOneVersionInstalled(bundle)) {
			SwingUtil.invokeLater(new Runnable() {
				public void run() {
					TextResource resource = viewContext.getTextResource(TextResource.class);
					dialogCreator.showMessageDialog(
							new DialogMessage(resource.URCapDifferentVersionTitle(), resource.URCapDifferentVersion()),
							MessageDialogType.WARNING, new OkDialogListener());
				}
			});
		}
	}

	/**
	 * Reads the manifest as a Properties file and joins symbolic name and version with a dash. For
	 * example, Bundle-SymbolicName my.cap and Bundle-Version 1.2.0 give my.cap-1.2.0, and a
	 * missing header appears as the text null.
	 */
	String getSymbolicNameAndVersion(File file) throws IOException {
		ZipFile zf = null;
		try {
			zf = new ZipFile(file);
			ZipEntry e = zf.getEntry("META-INF/MANIFEST.MF");
			Properties p = new Properties();
			p.load(zf.getInputStream(e));
			String symbolicName = p.getProperty("Bundle-SymbolicName");
			String version = p.getProperty("Bundle-Version");
			return symbolicName + "-" + version;
		} finally {
			if (zf != null) {
				zf.close();
			}
		}
	}

	/**
	 * Failures are logged rather than thrown, so construction carries on even without the link.
	 */
	private void createURCapSymlink(File sourceFolder) {
		try {
			final File destinationFolder = getSymLinkFolder();
			if(sourceFolder == null || destinationFolder == null){
				return;
			}
			createSymLink(sourceFolder, destinationFolder);
		} catch (Exception e) {
			Log.warning("Failed to create symLink to: " + sourceFolder.getAbsolutePath(), e);
		}
	}

	void createSymLink(File sourceFolder, File destinationFolder) throws InterruptedException, IOException {
		// Runs ln -s with the home folder as target and bundle/urcaps as the link name, and waits
		// for it to exit before the constructor reads the link folder.
		Process p = Runtime.getRuntime().exec(new String[]{"ln", "-s", sourceFolder.getAbsolutePath(), destinationFolder.getAbsolutePath()});
		p.waitFor();
		p.destroy();
	}

	/**
	 * Any failure, a null folder included, counts as no link, so the constructor then tries to
	 * create one.
	 */
	private static boolean hasSymLink() {
		try {
			return isSymlink(getSymLinkFolder());
		} catch (Exception e) {
			Log.warning("Failed to check for symLink", e);
		}
		return false;
	}

	private static File getSymLinkFolder(){
		try {
			File bundleDir = getBundleDirectory();
			final File symLinkFolder = new File(bundleDir, "urcaps");
			if (symLinkFolder != null) {
				return symLinkFolder;
			}
		} catch (MalformedURLException e) {
			Log.warning("Malformed URL", e);
		}
		return null;
	}

	/**
	 * "file:bundle" yields the relative path "bundle", so the folder is resolved against the
	 * process working directory.
	 */
	private static File getBundleDirectory() throws MalformedURLException {
		// Get the url of the bundle.
		URL installDir = new URL("file:bundle");
		String installDirStr = installDir.getFile();
		// Make a file out of the installation directory.
		return new File(installDirStr);
	}

	private static boolean isSymlink(File file) throws IOException {
		if (file == null) {
			throw new NullPointerException("File must not be null");
		}
		File canon;
		if (file.getParent() == null) {
			canon = file;
		} else {
			File canonDir = file.getParentFile().getCanonicalFile();
			canon = new File(canonDir, file.getName());
		}
		// The parent's links are resolved first, so only the last name can make the two paths
		// differ. bundle/urcaps linked to ~/.urcaps canonicalizes to the home path and is reported
		// as a link.
		return !canon.getCanonicalFile().equals(canon.getAbsoluteFile());
	}
}
