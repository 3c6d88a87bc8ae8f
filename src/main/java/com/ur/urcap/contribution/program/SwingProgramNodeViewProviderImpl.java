/*
 * Builds the Swing view for a program node contribution the first time it is asked for, then hands
 * out the same view. initialize asks the service for a view and runs its buildUI through a guarded
 * contribution provider. It wraps the result in a restricted panel under a title bar, using a logo
 * when the view offers one. If creation throws, an error panel is returned instead. The nested
 * provider refuses get() while buildUI runs or while a contribution constructor is flagged from
 * outside; otherwise it returns the currently selected node contribution. clear drops the built
 * view so the next getter rebuilds it.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.polyscope.urcaps.contributions.SwingProgramNodeViewHasLogo;
import com.ur.swing.BundleClassAuthorizer;
import com.ur.swing.RestrictedPanel;
import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.contribution.PanelCreator;
import com.ur.util.logging.Log;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class SwingProgramNodeViewProviderImpl implements SwingProgramNodeViewProvider {

	/**
	 * Styling is read once from UIManager when the class loads; a missing key gives null, and a
	 * value of another type makes the cast fail during class initialization.
	 */
	private static final Dimension PANEL_DIMENSION = (Dimension) UIManager
			.get("ProgramNodeContributionPanel.dimensions");
	private static final Border PANEL_BORDER = (Border) UIManager.get("ProgramNodeContributionPanel.border");

	private static final Border TITLE_BORDER = (Border) UIManager.get("ProgramNodeContributionTitle.border");
	private static final Font TITLE_FONT = (Font) UIManager.get("ProgramNodeContributionTitle.font");
	private static final Color TITLE_BACKGROUND_COLOR = (Color) UIManager.get("ProgramNodeContributionTitle.background");

	private final SwingProgramNodeService userProgramNodeFactory;
	private final ProgramNodeFactory programNodeFactory;
	private final PanelCreator componentFactory;
	private final ExceptionHandling exceptionHandling;
	private final BundleClassAuthorizer classAuthorizer;
	private final ViewAPIProvider viewAPIProvider;

	/**
	 * Set once initialize has finished, whether or not view creation succeeded; it is read and
	 * written under this object's monitor together with viewComponent and programNodeView.
	 */
	private boolean initialized;
	private JPanel viewComponent;
	private SwingProgramNodeView programNodeView;
	/**
	 * Replaced on every build that gets a non-null view from the service, and null until the first
	 * such build; clear leaves it in place.
	 */
	private BuildUIProtectedContributionProvider contributionProvider;

	public SwingProgramNodeViewProviderImpl(SwingProgramNodeService userProgramNodeFactory,
            ProgramNodeFactory programNodeFactory, PanelCreator componentFactory,
            ExceptionHandling exceptionHandling, BundleClassAuthorizer classAuthorizer,
            ViewAPIProvider viewAPIProvider) {
		this.userProgramNodeFactory = userProgramNodeFactory;
		this.programNodeFactory = programNodeFactory;
		this.componentFactory = componentFactory;
		this.exceptionHandling = exceptionHandling;
		this.classAuthorizer = classAuthorizer;
		this.viewAPIProvider = viewAPIProvider;
	}
	
	@Override
	public JComponent getJComponent() {
		initialize();
		return viewComponent;
	}

	@Override
	public SwingProgramNodeView getSwingProgramNodeView() {
		initialize();
		return programNodeView;
	}
	
	@Override
	public void setInContributionConstructor(boolean newValue) {
		// Before any view has been built there is no provider to flag, so the call is ignored.
		if(contributionProvider == null) return;
		contributionProvider.setInContributionConstructor(newValue);
	}

	@Override
	public synchronized void clear() {
		// After this the getters rebuild the view on their next call, since initialize checks only
		// this flag.
		initialized = false;
		viewComponent = null;
		programNodeView = null;
	}
	
	private synchronized void initialize() {
		// Only the first call after construction or clear does any work; later calls return at
		// once, even if that build failed, because the finally block sets the flag.
		if (initialized) return;

		try {
			RestrictedPanel restrictedComponent = new RestrictedPanel(PANEL_DIMENSION, PANEL_BORDER, classAuthorizer);

			try {
				programNodeView = userProgramNodeFactory.createView(viewAPIProvider);
				if (programNodeView == null) {
					// A null view becomes an exception so that it takes the same error-panel path
					// as a createView that throws.
					throw new NullPointerException(
							userProgramNodeFactory.getClass().getSimpleName() + ".createView() returned null.");
				}

				contributionProvider = new BuildUIProtectedContributionProvider(programNodeFactory);
				initializeProgramNodeView(restrictedComponent);
				// The border is applied again after buildUI returns, so it ends up as PANEL_BORDER
				// whatever buildUI set.
				restrictedComponent.setBorder(PANEL_BORDER);
			} catch (Exception e) {
				Log.error("Failed to create UI", e);
				// Index 1 of the current thread's stack trace is the frame of initialize itself;
				// it marks where the stack trace shown to the user is cut.
				StackTraceElement exitPoint = Thread.currentThread().getStackTrace()[1];
				exceptionHandling.showURCapExceptionDialog(e, exitPoint, userProgramNodeFactory.getClass());
				URCapErrorPanel urCapErrorPanel = exceptionHandling.getUrCapErrorHandler().getErrorPanel();
				urCapErrorPanel.setMetadataFromClass(userProgramNodeFactory.getClass());
				urCapErrorPanel.setStackTrace(exceptionHandling.getStackTraceOutsidePolyScope(e, exitPoint));
				// Setting viewComponent here makes the check below skip the title wrapping, so the
				// error panel is returned as it is.
				viewComponent = urCapErrorPanel;
			}

			// Still null only when the build above succeeded, because the catch block is the only
			// place that sets it earlier.
			if (viewComponent == null) {
				Locale locale = viewAPIProvider.getSystemAPI().getSystemSettings().getLocalization().getLocale();
				JPanel titleComponent;
				Icon logo = null;
				// The logo is optional: a view that does not implement
				// SwingProgramNodeViewHasLogo, or that returns null, gets the plain title panel.
				if (programNodeView instanceof SwingProgramNodeViewHasLogo) {
					logo = ((SwingProgramNodeViewHasLogo)programNodeView).getLogo();
				}

				if(logo != null){
					titleComponent = componentFactory.createTitlePanelWithLogo(userProgramNodeFactory.getTitle(locale), TITLE_BACKGROUND_COLOR, TITLE_FONT, TITLE_BORDER, logo);
				} else {
					titleComponent = componentFactory.createTitlePanel(userProgramNodeFactory.getTitle(locale), TITLE_BACKGROUND_COLOR, TITLE_FONT, TITLE_BORDER);
				}

				viewComponent = componentFactory.createTitledPanel(titleComponent, restrictedComponent);
			}
		} finally {
			// This runs even if the title code throws, so a failed build is not retried until
			// clear is called.
			initialized = true;
		}
	}

	/**
	 * The build flag is cleared in finally, so a buildUI that throws does not leave the provider
	 * refusing every later get().
	 */
	private void initializeProgramNodeView(RestrictedPanel restrictedComponent) {
		try {
			contributionProvider.setInBuildUI(true);
			programNodeView.buildUI(restrictedComponent, contributionProvider);
		} finally {
			contributionProvider.setInBuildUI(false);
		}
	}
	
	/**
	 * Gives buildUI access to the contribution only indirectly. get() checks build mode first,
	 * then constructor mode, then whether a node is selected, and throws IllegalStateException for
	 * the first check that fails.
	 */
	static class BuildUIProtectedContributionProvider implements ContributionProvider {

		private static final String BUILD_UI_EXCEPTION_MSG = "The ProgramNodeContribution should not be used directly from within the buildUI() method, but rather from a user action. E.g. a button listener.";
		private static final String CONSTRUCTOR_EXCEPTION_MSG = "This ProgramNodeView should not be used directly from the ProgramNodeContribution constructor, but rather in openView() or from a user action. E.g. a button listener.";

		private final ProgramNodeFactory programNodeFactory;

		private boolean inBuildUI;
		private boolean inContributionConstructor;
		
		BuildUIProtectedContributionProvider(ProgramNodeFactory programNodeFactory) {
			this.programNodeFactory = programNodeFactory;
		}


		@Override
		public Object get() {
			if(inBuildUI) {
				throw new IllegalStateException(BUILD_UI_EXCEPTION_MSG);
			}
			
			if(inContributionConstructor) {
				throw new IllegalStateException(CONSTRUCTOR_EXCEPTION_MSG);
			}
			
			// The node is looked up on each call rather than cached, so the result follows the
			// current selection in the factory.
			ProgramNodeContribution selectedNode =  programNodeFactory.getSelectedSwingProgramNodeContribution();
			if (selectedNode == null) {
				throw new IllegalStateException("No node currently selected.");
			}
			return selectedNode;
		}
		
		public void setInBuildUI(boolean newValue) {
			this.inBuildUI = newValue;	
		}
		
		public void setInContributionConstructor(boolean newValue) {
			this.inContributionConstructor = newValue;	
		}
	}
}
