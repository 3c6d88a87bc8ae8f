/*
 * Provides the Swing screen for managing installed third-party URCaps: an active and an inactive
 * list side by side, an information area below, and add, remove and restart buttons. Selecting in
 * one list clears the other, and update then picks one of three cards for the information area and
 * fills it with the bundle's metadata. Adding is split in two steps: AddUrCapAction only opens the
 * file manager and stores the chosen file in urCapFileContainer, and enter installs that file and
 * registers a bundle listener that refreshes the lists once the INSTALLED event arrives. The
 * restart button follows the enableRestartButton flag, which removals, bundles that need a restart
 * and license updates set to true.
 */
package com.ur.urcap.osgi.infrastructure;

import com.ur.disk.Directories;
import com.ur.i18n.TextResource;
import com.ur.polyscope.filemanager.FileContainer;
import com.ur.polyscope.filemanager.FileManagerConfiguration;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.filemanager.URFileFilter;
import com.ur.polyscope.license.LicenseUpdatedListener;
import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.urcaps.BundleUtils;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.CardBorder;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;

@Singleton
public class ManageURCapsViewG5 extends ManageURCapsView {

    /**
     * Card names for the CardLayout of lowerPanel; NORMAL is added first, so it is the card shown
     * until another is picked.
     */
    public static final String NORMAL_CARD = "NORMAL";
    public static final String LICENSE_CARD = "LICENSE";
    public static final String OLDER_VERSION_CARD = "OLDER_VERSION_CARD";

    private final transient FilePersistence filePersistence;
    private final transient ShutdownService shutdownService;
    private transient BundleListener bundleInstalledListener;
    private final transient URCapsService urCapsService;
    /**
     * Restart flag read by updateEnableStateOnRestartButton; within this class it is only ever set
     * to true or OR-ed into, never cleared.
     */
    boolean enableRestartButton;
    /**
     * Last file installed through enter, used to preset the file manager when the add button is
     * pressed again.
     */
    private File currentSelection;
    /**
     * Holds the file picked in the file manager; non-null only between AddUrCapAction and the next
     * enter, which installs it and sets it back to null.
     */
    private transient FileContainer urCapFileContainer;
    private DefaultListModel activeUrCapListModel;
    private final transient WidgetFactory widgetFactory;
    private final transient TextResource textResource;
    private final transient BundleUtils bundleUtils;
    private final EventManager eventManager;
    
    private final transient G5ButtonPanel buttonPanel;
    private final transient G5RegisterPanel registerPanel;

    private final ThirdPartyBundleManager thirdPartyBundleManager;
    private final ThirdPartyLicenseManager licenseManager;

    private JEditorPane metaInfo;
    private JEditorPane inactiveMetaInfo;
    private JEditorPane olderVersionMetaInfo;
    private JEditorPane olderVersionDescription;

    private JScrollPane metaInfoScrollPane;
    private JScrollPane inactiveMetaInfoScrollPane;
    private JScrollPane olderVersionMetaInfoScrollPane;
    private JScrollPane olderVersionDescriptionScrollPane;
    private JPanel lowerPanel;
    private JButton addUrcapButton;
    private JButton removeUrcapButton;
    private JButton restartButton;
    private JList urCapList;
    private JList inactiveUrCapList;
    private DefaultListModel inactiveUrCapListModel;
    private Subscription licenseUpdateListener;

    /**
     * Clearing the other list fires that list's listener, which sees its own list empty, does not
     * clear back, and also calls update; so at most one list holds a selection.
     */
    private final transient ListSelectionListener activeListListener = new ListSelectionListener() {
        @Override
        public void valueChanged(ListSelectionEvent e) {
            if (!urCapList.isSelectionEmpty()) {
                inactiveUrCapList.clearSelection();
            }
            update();
            
        }
    };
    
    private final transient ListSelectionListener inactiveListListener = new ListSelectionListener() {
        @Override
        public void valueChanged(ListSelectionEvent e) {
            if (!inactiveUrCapList.isSelectionEmpty()) {
                urCapList.clearSelection();
            }
            update();
        }
    };



    @Inject
    public ManageURCapsViewG5(URCapsService urCapsService, FilePersistence filePersistence, ViewContext viewContext, BundleUtils bundleUtils, 
    		ShutdownService shutdownService, G5ButtonPanel buttonPanel, G5RegisterPanel registerPanel, 
    		ThirdPartyBundleManager thirdPartyBundleManager, ThirdPartyLicenseManager licenseManager, EventManager eventManager) {

        this.filePersistence = filePersistence;
        this.shutdownService = shutdownService;
        this.buttonPanel = buttonPanel;
        this.registerPanel = registerPanel;
        this.thirdPartyBundleManager = thirdPartyBundleManager;
        this.licenseManager = licenseManager;
        
		this.textResource = viewContext.getTextResource(TextResource.class);
        this.urCapsService = urCapsService;
        this.widgetFactory = viewContext.createWidgetFactory();
        this.bundleUtils = bundleUtils;
        this.eventManager = eventManager;

        // Components must exist before update, which reads both lists, lowerPanel and
        // removeUrcapButton.
        buildComponents();

        update();
    }

	@Override
    public void setContext(BundleContext context) {
    }

    private void buildComponents() {
    	// One row with two equal columns and a 5 px gap, holding the active card left and the
    	// inactive card right.
    	GridLayout urcapListLayout = new GridLayout(1, 2, 5, 0);
    	JPanel urcapCard = new JPanel(urcapListLayout);
    	urcapCard.setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
    	urcapCard.add(createCard(textResource.activeURCaps(), createActiveList()));
    	urcapCard.add(createCard(textResource.inactiveURCaps(), createInactiveList()));

    	JPanel activeLowerPanel = createActiveLowerPanel();
    	JPanel licenseLowerPanel = createLicenseLowerPanel();
    	JPanel olderVersionPanel = createOlderVersionLowerPanel();
    	addToLowerPanel(activeLowerPanel, licenseLowerPanel, olderVersionPanel);
    	createButtons();
    	
    	setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);
    	setLayout(new BorderLayout(5, 5));
    	add(urcapCard, BorderLayout.NORTH); 
    	add(lowerPanel, BorderLayout.CENTER);
    	// createButtons has already run, so the add, remove and restart buttons exist when the
    	// button panel is given this view.
    	buttonPanel.initComponents(this);
    	add(buttonPanel.getButtons(), BorderLayout.SOUTH);
    }

	private void addToLowerPanel(JPanel activeLowerPanel, JPanel licensePanel, JPanel olderVersionPanel) {
		lowerPanel = new JPanel(new CardLayout());
    	lowerPanel.setBorder(new CardBorder(textResource.urcapInformation()));
    	lowerPanel.add(activeLowerPanel, NORMAL_CARD);
    	lowerPanel.add(licensePanel, LICENSE_CARD);
    	lowerPanel.add(olderVersionPanel, OLDER_VERSION_CARD);
	}
    
	private JPanel createOlderVersionLowerPanel() {
		olderVersionMetaInfo = new JEditorPane("text/html", "");
    	olderVersionMetaInfoScrollPane = createMetaInfoScrollPane(olderVersionMetaInfo);
    	olderVersionDescription = new JEditorPane("text/html", "");
    	// Two localized paragraphs separated by a break, shown next to the metadata of an inactive
    	// bundle that needs no license.
    	olderVersionDescription.setText("<p>" + textResource.URCapOlderVersionDescriptionPart1() +
    											"</p><br>" +
    									"<p>" + textResource.URCapOlderVersionDescriptionPart2() + "</p>");
    	olderVersionDescriptionScrollPane = createMetaInfoScrollPane(olderVersionDescription);
    	JPanel olderVersionPanel = new JPanel(new GridLayout(1,2,5,0));
    	olderVersionPanel.add(olderVersionMetaInfoScrollPane);
    	olderVersionPanel.add(olderVersionDescriptionScrollPane);
    	return olderVersionPanel;
	}
    
	private JPanel createLicenseLowerPanel() {
		inactiveMetaInfo = new JEditorPane("text/html", "");
		inactiveMetaInfoScrollPane = createMetaInfoScrollPane(inactiveMetaInfo);
    	JPanel licensePanel = new JPanel(new GridLayout(1,2,5,0));
    	licensePanel.add(inactiveMetaInfoScrollPane);
    	// License card pairs the bundle metadata on the left with the register panel's scroll pane
    	// on the right.
    	licensePanel.add(registerPanel.getRegisterScrollPane());
    	return licensePanel;
	}

	private JPanel createActiveLowerPanel() {
		metaInfo = new JEditorPane("text/html", "");
    	metaInfoScrollPane = createMetaInfoScrollPane(metaInfo);
    	JPanel metaInfoPanel = new JPanel( new BorderLayout());
    	metaInfoPanel.add(metaInfoScrollPane, BorderLayout.CENTER);
    	return metaInfoPanel;
	}

	private void createButtons() {
		// The button's enabled state is applied at once from the flag, so it starts disabled
		// unless the flag was already set.
		restartButton  = widgetFactory.createButton(new RestartAction(shutdownService, textResource, ImageResource.blank1x24()));  
		updateEnableStateOnRestartButton(); 
		addUrcapButton = widgetFactory.createButton(new AddUrCapAction());
    	removeUrcapButton = widgetFactory.createButton(new RemoveUrCapAction());
	}

	private JScrollPane createMetaInfoScrollPane(JEditorPane metaInfo) {
		metaInfo.setEditable(false);
    	// Created only for its effect on the editor pane; the listener instance itself is not
    	// kept.
    	new URFingerDragScrollMouseListener(metaInfo);
    	JScrollPane scrollPane = new JScrollPane();
    	scrollPane.setViewportView(metaInfo);
    	return scrollPane;
	}

    private JScrollPane createInactiveList() {
        inactiveUrCapList = widgetFactory.createList();
        inactiveUrCapList.setName("inactiveURCapList");
        inactiveUrCapList.setCellRenderer(new InactiveBundleCellRenderer(licenseManager));
        inactiveUrCapList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        inactiveUrCapList.addListSelectionListener(inactiveListListener);
        JScrollPane inactiveUrCapListScrollPane = new JScrollPane();
        inactiveUrCapListScrollPane.setViewportView(inactiveUrCapList);
        return inactiveUrCapListScrollPane;
    }

    private JScrollPane createActiveList() {
        urCapList = widgetFactory.createList();
        urCapList.setCellRenderer(new ActiveBundleCellRenderer());
        urCapList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        urCapList.addListSelectionListener(activeListListener);
        JScrollPane urCapListScrollPane = new JScrollPane();
        urCapListScrollPane.setViewportView(urCapList);
        return urCapListScrollPane;
    }


    @Override
    public void dispose() {
        urCapList.removeListSelectionListener(activeListListener);
        inactiveUrCapList.removeListSelectionListener(inactiveListListener);
    }

    @Override
    public void enter(Object model) {
    	// A file is pending only if AddUrCapAction ran and the file manager left a file in the
    	// container.
    	if (this.urCapFileContainer != null && this.urCapFileContainer.getFile() != null) {
	    	// The bundle listener is registered before the install call so the INSTALLED event
	    	// raised by it is not missed.
	    	addListener();
	        currentSelection = urCapFileContainer.getFile();
	        urCapsService.installURCap(this.currentSelection);
	        // Clearing the container stops the same file from being installed again on the next
	        // enter.
	        this.urCapFileContainer = null;
    	}
    	// Each entry rebuilds both lists and resets the information area to an empty NORMAL card.
    	populateUrCapLists();
    	CardLayout cl = (CardLayout)(lowerPanel.getLayout());
    	cl.show(lowerPanel, NORMAL_CARD);
    	metaInfo.setText("");
    	if (buttonPanel != null) {
    		buttonPanel.toggleExtensionVisibility(false);
    	}
    	// A new subscription is made on every enter and disposed in exit, so exactly one is held
    	// while the view is shown.
    	setLicenseUpdateListener();
    }

    private void setLicenseUpdateListener() {
    	licenseUpdateListener = eventManager.addStrongListener(LicenseUpdatedListener.class, new LicenseUpdatedListener(){
    		public void onLicenseUpdated() {
    			// Only a license the manager reports as updated enables restart; the button change
    			// is handed to the Swing event thread with invokeLater.
    			if (ManageURCapsViewG5.this.licenseManager.isLicenseUpdated()) {
    				SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                        	ManageURCapsViewG5.this.enableRestartButton = true;
        		        	updateEnableStateOnRestartButton(); 
                        }
                    });
    			}
    		}
    	});
	}    
	private void addListener() {
        this.bundleInstalledListener = new BundleListener() {
            @Override
            public void bundleChanged(BundleEvent event) {
                // Other bundle events are ignored. The refresh selects the last active entry:
                // ThirdPartyBundleManager.install adds to the active set, which processBundles
                // lists first, so a new bundle ends last among actives; with 3 active entries
                // index 2 is selected.
                if(event.getType() == BundleEvent.INSTALLED) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            populateUrCapLists();
                            if (activeUrCapListModel.size() > 0) {
                                urCapList.setSelectedIndex(activeUrCapListModel.size() - 1);
                            }
                            update();
                        }
                    });
                }
            }
        };
        urCapsService.addBundleListener(bundleInstalledListener);
    }

    @Override
    public Object exit() {
        // Unregisters the install listener and ends the license subscription made in enter.
        removeListener();
        licenseUpdateListener.dispose();
        return super.exit();
    }

    private void removeListener() {
        // The listener exists only when enter installed a file, so it may be null here.
        if (bundleInstalledListener != null) {
            urCapsService.removeBundleListener(bundleInstalledListener);
            bundleInstalledListener = null;
        }
    }

    /**
     * Fresh models replace the old ones instead of being edited, so the lists always mirror the
     * manager's current wrapper set, split by isActive.
     */
    void populateUrCapLists() {
        activeUrCapListModel = new DefaultListModel();
        inactiveUrCapListModel = new DefaultListModel();
        for (BundleWrapper bundleWrapper : thirdPartyBundleManager.getThirdPartyBundles()) {
            if (bundleWrapper.isActive()) {
                activeUrCapListModel.addElement(bundleWrapper);
            } else {
                inactiveUrCapListModel.addElement(bundleWrapper);
            }
            // && binds tighter than ||, so a bundle sets the flag only if it needs a license and
            // the license was updated; the next line also sets it for any bundle needing a
            // restart.
            enableRestartButton = enableRestartButton || bundleWrapper.requiresLicense() && licenseManager.isLicenseUpdated();
            enableRestartButton = enableRestartButton || bundleWrapper.requiresRestart();
        }
        urCapList.setModel(activeUrCapListModel);
        inactiveUrCapList.setModel(inactiveUrCapListModel);
        updateEnableStateOnRestartButton();
    }


    private void update() {
    	// The active selection wins; the selection listeners keep both from being set at once.
    	Object activeSelection = urCapList.getSelectedValue();
    	Object inActiveSelection = inactiveUrCapList.getSelectedValue();
    	if (activeSelection instanceof BundleWrapper) {
    		updateActiveLowerPanel((BundleWrapper)activeSelection);
    	} else if (inActiveSelection instanceof BundleWrapper) {
    		updateInactiveLowerPanel((BundleWrapper)inActiveSelection);
    	} else {
			clearLowerPanel();
    	}
    	// Turns the flag on once after a license update and refreshes the button; when the flag is
    	// already true nothing is redone.
    	if (licenseManager.isLicenseUpdated() && ! enableRestartButton) {
            enableRestartButton = true;
	    	updateEnableStateOnRestartButton(); 
		}
    }

	/**
	 * With no selection the NORMAL card is shown empty, removal is disabled and the button panel
	 * extension is hidden.
	 */
	private void clearLowerPanel() {
		CardLayout cl = (CardLayout)(lowerPanel.getLayout());
		cl.show(lowerPanel, NORMAL_CARD);
		removeUrcapButton.setEnabled(false);
		if (buttonPanel != null) {
			buttonPanel.toggleExtensionVisibility(false);
		}
		metaInfo.setText("");
	}
	
	private void updateInactiveLowerPanel(BundleWrapper inActiveSelection) {
		CardLayout cl = (CardLayout)(lowerPanel.getLayout());
		BundleWrapper bundleWrapper = (BundleWrapper) inActiveSelection;
		// Removal depends only on the bundle's isRemovable flag, for both active and inactive
		// selections.
		removeUrcapButton.setEnabled(bundleWrapper.isRemovable());
		// An inactive bundle that needs a license shows the LICENSE card with the register panel;
		// any other inactive bundle shows the OLDER_VERSION card with its explanation.
		if (bundleWrapper.requiresLicense()) {
			cl.show(lowerPanel, LICENSE_CARD);
			setMetaInfo(bundleWrapper, inactiveMetaInfo, inactiveMetaInfoScrollPane);
		}else {
			cl.show(lowerPanel, OLDER_VERSION_CARD);
			setMetaInfo(bundleWrapper, olderVersionMetaInfo, olderVersionMetaInfoScrollPane);
		}
	}

	private void updateActiveLowerPanel(BundleWrapper activeSelection) {
		CardLayout cl = (CardLayout)(lowerPanel.getLayout());
		cl.show(lowerPanel, NORMAL_CARD);
		BundleWrapper bundleWrapper = (BundleWrapper) activeSelection;
		removeUrcapButton.setEnabled(bundleWrapper.isRemovable());
		setMetaInfo(bundleWrapper, metaInfo, metaInfoScrollPane);
	}
	
	private void setMetaInfo(BundleWrapper bundleWrapper, JEditorPane metaInfo, JScrollPane metaInfoScrollPane) {
		metaInfo.setText(bundleUtils.buildMetaInfo(bundleWrapper.getBundle()));
		// Moving the caret to 0 scrolls the newly set HTML back to its top.
		metaInfo.setCaretPosition(0);
		metaInfoScrollPane.setViewportView(metaInfo);
		if (buttonPanel != null) {
			// The button panel extension is shown only for bundles that require a license.
			buttonPanel.toggleExtensionVisibility(bundleWrapper.requiresLicense());
		}
	}
	
    /**
     * Every call while the flag is true shows the restart-required message again, not only the
     * first.
     */
    synchronized void updateEnableStateOnRestartButton() {
    	restartButton.setEnabled(enableRestartButton);
    	if (enableRestartButton) {
    		DisplayMessageFactory.inform(restartButton, textResource.urcapRestartrequired());    		
    	}
    }

	private JPanel createCard(String title, JComponent contents) {
		JPanel result = new JPanel(new BorderLayout());
		result.setBorder(new CardBorder(title));
		result.add(contents, BorderLayout.CENTER);
		return result;
	}

    JButton getAddUrcapButton() {
        return addUrcapButton;
    }

    JButton getRemoveUrcapButton() {
        return removeUrcapButton;
    }

    JButton getRestartButton() {
        return restartButton;
    }

    /**
     * Does not install anything itself: it opens the file manager on the programs directory with
     * unrestricted access and the .urcap filter, and the file left in urCapFileContainer is
     * installed later by enter.
     */
    private class AddUrCapAction extends AbstractActionDefinition {
        AddUrCapAction() {
            putValue(SMALL_ICON, ImageResource.gtkAdd());
            putValue("InternalName", "AddUrCap");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            urCapFileContainer = new FileContainer();
            urCapFileContainer.setFile(ManageURCapsViewG5.this.currentSelection);
            filePersistence.openSettingsFile(urCapFileContainer, new FileManagerConfiguration(
                textResource.urcapSelectfile(), FileManagerConfiguration.Access.UNRESTRICTED, Directories.programs(), new URFileFilter[]{new URCapFileFilter()}));
        }
    }

    private class RemoveUrCapAction extends AbstractActionDefinition {
        RemoveUrCapAction() {
            putValue(SMALL_ICON, ImageResource.gtkRemove());
            putValue("InternalName", "RemoveUrCap");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Uninstalls the selected bundle and removes it from both models, since it sits in
            // only one of them; the removal needs a restart, so the flag is set.
            BundleWrapper selection = getSelection();
            if (selection != null) {
                urCapsService.uninstallURCap(selection.getBundle());
                activeUrCapListModel.removeElement(selection);
                inactiveUrCapListModel.removeElement(selection);
                enableRestartButton = true;
            	updateEnableStateOnRestartButton();
            }
        }
    }
    
    /**
     * Returns the active list's selection first, then the inactive one, or null when neither list
     * holds a BundleWrapper.
     */
    private BundleWrapper getSelection() {
        if (urCapList.getSelectedValue() instanceof BundleWrapper) {
            return (BundleWrapper) urCapList.getSelectedValue();
        }else if (inactiveUrCapList.getSelectedValue() instanceof BundleWrapper) {
            return (BundleWrapper) inactiveUrCapList.getSelectedValue();
        }
        return null;
    }
}
