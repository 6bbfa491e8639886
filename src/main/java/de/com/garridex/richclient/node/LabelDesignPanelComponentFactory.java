/*
 * Registers through the NetBeans lookup as a sub-component factory for label-design configuration
 * items. getTargetClass names the item type it handles, and createNew builds a LabelDesignPanel
 * bound to the item it is given.
 */
package de.com.garridex.richclient.node;

import de.com.garridex.core.api.ILabelDesignConfigurationItem;
import de.janitza.pasw.configuration.spi.IConfigSubComponentFactory;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.openide.util.lookup.ServiceProvider;

@ServiceProvider(service = IConfigSubComponentFactory.class)
public class LabelDesignPanelComponentFactory implements IConfigSubComponentFactory {

    @Override
    public JComponent createNew(IConfigurationItem configItem) {
        assert SwingUtilities.isEventDispatchThread() : "must be run in EDT";

        LabelDesignPanel panel = new LabelDesignPanel();
        // Any other item type throws ClassCastException here.
        panel.setConfiguration((ILabelDesignConfigurationItem) configItem);
        return panel;
    }

    @Override
    public Class<? extends IConfigurationItem> getTargetClass() {
        return ILabelDesignConfigurationItem.class;
    }
}
