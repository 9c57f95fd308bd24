package com.global.guacamole.deeplink;

import com.global.guacamole.brand.host.views.BrandHostPage;
import com.global.guacamole.deeplink.actions.ArticleDeepLinkAction;
import com.global.guacamole.deeplink.actions.GalleryDeepLinkAction;
import com.global.guacamole.deeplink.actions.IDeepLinkAction;
import com.global.guacamole.deeplink.actions.PageDeepLinkAction;

import java.util.concurrent.atomic.AtomicReference;

public class DeepLinkModel {
    private AtomicReference<String> deepLinkUriReference = new AtomicReference<>(null);

    public void setDeepLinkUri(String linkUri) {
        this.deepLinkUriReference.set(linkUri);
    }

    public IDeepLinkAction consumeDeepLinkPaths(int brandId) {
        // getAndSet(null) makes consumption single-shot: a second call before another
        // setDeepLinkUri returns null.
        String linkUri = this.deepLinkUriReference.getAndSet(null);
        if(linkUri == null) {
            return null;
        }

        IDeepLinkAction schemeLinkAction = createDeepLinkAction(linkUri, brandId);
        // Both parses always run; the plain-path result is used only when the scheme parse gives
        // null.
        IDeepLinkAction internalLinkAction = createInternalLinkAction(linkUri, brandId);

        return schemeLinkAction == null ? internalLinkAction : schemeLinkAction;
    }

    private IDeepLinkAction createDeepLinkAction(String linkUri, int brandId) {
        // Limit 2 splits only at the first "://", so later occurrences stay in the remainder.
        String[] levels = linkUri.split("://", 2);
        if (levels.length < 2) {
            return null;
        } else {
            String[] subLevels = levels[1].split("/", 3);
            if ("screen".equals(subLevels[0]) && subLevels.length >= 2) {
                return createInternalLinkAction(subLevels[1], subLevels.length > 2 ? subLevels[2] : "", brandId);
            } else {
                return null;
            }
        }
    }

    private IDeepLinkAction createInternalLinkAction(String linkUri, int brandId) {
        // Element 0 is whatever precedes the first slash and is ignored: "/gallery/abc/def" gives
        // ["", "gallery", "abc/def"] and then ("gallery", "/abc/def"), while "/news" gives
        // ("news", "/").
        String[] pathLevels = linkUri.split("/", 3);
        if (pathLevels.length < 2) {
            return null;
        }

        return createInternalLinkAction(
                pathLevels[1],
                "/" + (pathLevels.length > 2 ? pathLevels[2] : ""),
                brandId
        );
    }

    /**
     * Unknown page names fall through to null; the argument always comes from a split array, so
     * the switch never sees null.
     */
    private IDeepLinkAction createInternalLinkAction(String pathLevelOne, String pathLevelTwo, int brandId) {
        switch (pathLevelOne) {
            case "article":
                return new ArticleDeepLinkAction(pathLevelTwo);
            case "live-radio":
                return new PageDeepLinkAction(BrandHostPage.LIVE_RADIO, pathLevelTwo, brandId);
            case "news":
                return new PageDeepLinkAction(BrandHostPage.NEWS, pathLevelTwo, brandId);
            case "gallery":
                return new GalleryDeepLinkAction(pathLevelTwo);
            case "schedule":
                return new PageDeepLinkAction(BrandHostPage.SCHEDULE, pathLevelTwo, brandId);
            case "settings":
                return new PageDeepLinkAction(BrandHostPage.SETTINGS, pathLevelTwo, brandId);
        }

        return null;
    }
}
