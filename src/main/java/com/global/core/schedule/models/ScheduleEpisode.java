/*
 * Holds one immutable, serializable schedule slot: its start and end dates, show id, title,
 * synopsis, image, phone number and text short code. It can be built three ways: from a
 * ScheduleEpisodeDTO and its details DTO, from all eight values directly, or through the fluent
 * builder. All three end in the same eight final fields. equals, hashCode and toString each read
 * every field through its getter, so two episodes match only when all eight values match.
 */
package com.global.core.schedule.models;

import com.global.core.schedule.utils.EpisodeImageUrl;
import com.global.guacamole.data.schedule.ScheduleEpisodeDTO;
import com.global.guacamole.data.schedule.ScheduleEpisodeDetailsDTO;
import com.global.guacamole.playback.tracks.data.IImageUrl;

import java.io.Serializable;
import java.util.Date;

public class ScheduleEpisode implements Serializable {

    private final Date mFrom;
    private final Date mTo;
    private final int mShowId;
    private final String mTitle;
    private final String mSynopsis;
    private final EpisodeImageUrl mEpisodeImageUrl;
    private final String mTelephone;
    private final String mTextShortCode;

    /**
     * Dates come from the outer DTO and every other value from getDetails(), so a DTO whose
     * details are null cannot be converted. The image id is wrapped in a new EpisodeImageUrl
     * rather than stored raw.
     */
    public ScheduleEpisode(ScheduleEpisodeDTO episodeDTO) {
        ScheduleEpisodeDetailsDTO episodeDetails = episodeDTO.getDetails();
        this.mFrom = episodeDTO.getFrom();
        this.mTo = episodeDTO.getTo();
        this.mShowId = episodeDetails.getId();
        this.mTitle = episodeDetails.getTitle();
        this.mSynopsis = episodeDetails.getDescription();
        this.mEpisodeImageUrl = new EpisodeImageUrl(episodeDetails.getImageId());
        this.mTelephone = episodeDetails.getTelephone();
        this.mTextShortCode = episodeDetails.getTextShortCode();
    }

    /**
     * Stores each argument as given, with no null checks. This is the constructor the builder
     * calls.
     */
    public ScheduleEpisode(Date mFrom, Date mTo, int mShowId, String mTitle, String mSynopsis,
            EpisodeImageUrl mEpisodeImageUrl, String mTelephone, String mTextShortCode) {
        this.mFrom = mFrom;
        this.mTo = mTo;
        this.mShowId = mShowId;
        this.mTitle = mTitle;
        this.mSynopsis = mSynopsis;
        this.mEpisodeImageUrl = mEpisodeImageUrl;
        this.mTelephone = mTelephone;
        this.mTextShortCode = mTextShortCode;
    }

    /**
     * The builder's constructor is package-private, so code outside this package gets a builder
     * only through this method.
     */
    public static ScheduleEpisodeBuilder builder() {
        return new ScheduleEpisodeBuilder();
    }

    /**
     * Delegates to the wrapped EpisodeImageUrl, so it needs a non-null episodeImageUrl; the
     * builder leaves it null unless episodeImageUrl() was called.
     */
    public IImageUrl getImageUrl() {
        return mEpisodeImageUrl.getImageUrl();
    }

    public Date getFrom() {
        return mFrom;
    }

    public Date getTo() {
        return mTo;
    }

    public int getShowId() {
        return mShowId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSynopsis() {
        return mSynopsis;
    }

    public EpisodeImageUrl getEpisodeImageUrl() {
        return mEpisodeImageUrl;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public String getTextShortCode() {
        return mTextShortCode;
    }

    /**
     * Compares fields in declaration order and returns false at the first difference. Each object
     * field counts as equal when both sides are null or equals() holds. showId is compared with
     * !=.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ScheduleEpisode)) {
            return false;
        }
        ScheduleEpisode other = (ScheduleEpisode) o;
        Date from = getFrom();
        Date otherFrom = other.getFrom();
        // If from is null the fields match only when otherFrom is also null; otherwise Date.equals
        // decides. The same pattern repeats for each object field below.
        if (from == null ? otherFrom != null : !from.equals(otherFrom)) {
            return false;
        }
        Date to = getTo();
        Date otherTo = other.getTo();
        if (to == null ? otherTo != null : !to.equals(otherTo)) {
            return false;
        }
        if (getShowId() != other.getShowId()) {
            return false;
        }
        String title = getTitle();
        String otherTitle = other.getTitle();
        if (title == null ? otherTitle != null : !title.equals(otherTitle)) {
            return false;
        }
        String synopsis = getSynopsis();
        String otherSynopsis = other.getSynopsis();
        if (synopsis == null ? otherSynopsis != null : !synopsis.equals(otherSynopsis)) {
            return false;
        }
        EpisodeImageUrl episodeImageUrl = getEpisodeImageUrl();
        EpisodeImageUrl otherEpisodeImageUrl = other.getEpisodeImageUrl();
        if (episodeImageUrl == null ? otherEpisodeImageUrl != null : !episodeImageUrl.equals(otherEpisodeImageUrl)) {
            return false;
        }
        String telephone = getTelephone();
        String otherTelephone = other.getTelephone();
        if (telephone == null ? otherTelephone != null : !telephone.equals(otherTelephone)) {
            return false;
        }
        String textShortCode = getTextShortCode();
        String otherTextShortCode = other.getTextShortCode();
        if (textShortCode == null ? otherTextShortCode != null : !textShortCode.equals(otherTextShortCode)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field into an int with multiplier 59, using 43 for a null field and the raw value
     * for showId. Equal episodes therefore hash alike. Overflow wraps silently in int arithmetic.
     */
    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        Date from = getFrom();
        // Example: with from null, result becomes 1*59+43 = 102. A null to then gives 102*59+43 =
        // 6061.
        result = result * prime + (from == null ? 43 : from.hashCode());
        Date to = getTo();
        result = result * prime + (to == null ? 43 : to.hashCode());
        // showId is added as is, so a showId of 0 still shifts the result by the multiplication
        // alone.
        result = result * prime + getShowId();
        String title = getTitle();
        result = result * prime + (title == null ? 43 : title.hashCode());
        String synopsis = getSynopsis();
        result = result * prime + (synopsis == null ? 43 : synopsis.hashCode());
        EpisodeImageUrl episodeImageUrl = getEpisodeImageUrl();
        result = result * prime + (episodeImageUrl == null ? 43 : episodeImageUrl.hashCode());
        String telephone = getTelephone();
        result = result * prime + (telephone == null ? 43 : telephone.hashCode());
        String textShortCode = getTextShortCode();
        result = result * prime + (textShortCode == null ? 43 : textShortCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ScheduleEpisode(mFrom=" + getFrom() + ", mTo=" + getTo() + ", mShowId=" + getShowId() + ", mTitle="
                + getTitle() + ", mSynopsis=" + getSynopsis() + ", mEpisodeImageUrl=" + getEpisodeImageUrl()
                + ", mTelephone=" + getTelephone() + ", mTextShortCode=" + getTextShortCode() + ")";
    }

    /**
     * Mutable collector for the eight values. Any setter left uncalled leaves null, or 0 for
     * showId, and build() passes the values through unchanged.
     */
    public static class ScheduleEpisodeBuilder {
        private Date from;
        private Date to;
        private int showId;
        private String title;
        private String synopsis;
        private EpisodeImageUrl episodeImageUrl;
        private String telephone;
        private String textShortCode;

        /**
         * Package-private, so other packages must go through ScheduleEpisode.builder().
         */
        ScheduleEpisodeBuilder() {
        }

        public ScheduleEpisodeBuilder from(Date from) {
            this.from = from;
            return this;
        }

        public ScheduleEpisodeBuilder to(Date to) {
            this.to = to;
            return this;
        }

        public ScheduleEpisodeBuilder showId(int showId) {
            this.showId = showId;
            return this;
        }

        public ScheduleEpisodeBuilder title(String title) {
            this.title = title;
            return this;
        }

        public ScheduleEpisodeBuilder synopsis(String synopsis) {
            this.synopsis = synopsis;
            return this;
        }

        public ScheduleEpisodeBuilder episodeImageUrl(EpisodeImageUrl episodeImageUrl) {
            this.episodeImageUrl = episodeImageUrl;
            return this;
        }

        public ScheduleEpisodeBuilder telephone(String telephone) {
            this.telephone = telephone;
            return this;
        }

        public ScheduleEpisodeBuilder textShortCode(String textShortCode) {
            this.textShortCode = textShortCode;
            return this;
        }

        /**
         * Produces a new episode each call. Reusing the builder after changing one setter yields a
         * second episode that shares the other values.
         */
        public ScheduleEpisode build() {
            return new ScheduleEpisode(from, to, showId, title, synopsis, episodeImageUrl, telephone, textShortCode);
        }

        @Override
        public String toString() {
            return "ScheduleEpisode.ScheduleEpisodeBuilder(from=" + from + ", to=" + to + ", showId=" + showId
                    + ", title=" + title + ", synopsis=" + synopsis + ", episodeImageUrl=" + episodeImageUrl
                    + ", telephone=" + telephone + ", textShortCode=" + textShortCode + ")";
        }
    }
}
