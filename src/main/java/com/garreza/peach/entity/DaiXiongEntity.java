/*
 * Groups plain data holders for a movie's detail: MovieDetail pairs one MovieInfo with a list of
 * MaybeLikes, and MovieInfo carries a list of MovieSubsets. MoviePlayInfo has the same field names
 * as MovieSubsets, but its three play fields are typed as a P2pInfo list, an OriginalPlayInfo and
 * a PlayInfo list instead of strings. No class here validates or derives anything. Each setter
 * stores its argument and returns the same instance, so an object can be filled in one chained
 * expression. Fields that are never set keep Java defaults: 0 for numbers and null for strings,
 * objects and lists.
 */
package com.garreza.peach.entity;

import java.util.List;

/**
 * Serves only as a namespace: it has no fields or methods of its own, and every nested class is
 * static, so each can be created without an outer instance.
 */
public class DaiXiongEntity {
    /**
     * Top-level record of a detail result. Both fields start null, so code that skips the setters
     * must handle a null movieInfo and a null maybeLikes list.
     */
    public static class MovieDetail{
        private MovieInfo movieInfo;
        /**
         * Holds the very list handed to setMaybeLikes; it is not copied, so later changes made
         * through either reference show up in the other.
         */
        private List<MaybeLikes> maybeLikes;

        /**
         * Returns the stored MovieInfo reference itself, or null before setMovieInfo is called.
         */
        public MovieInfo getMovieInfo() {
            return movieInfo;
        }

        /**
         * Returns this, so new MovieDetail().setMovieInfo(info).setMaybeLikes(list) builds a full
         * record in one expression.
         */
        public MovieDetail setMovieInfo(MovieInfo movieInfo) {
            this.movieInfo = movieInfo;
            return this;
        }

        public List<MaybeLikes> getMaybeLikes() {
            return maybeLikes;
        }

        /**
         * Accepts null or an empty list; either is stored as given, with no copy and no check.
         */
        public MovieDetail setMaybeLikes(List<MaybeLikes> maybeLikes) {
            this.maybeLikes = maybeLikes;
            return this;
        }
    }

    /**
     * One suggested entry shown alongside a MovieDetail. It shares movieId, name, playTimes, tag,
     * score, likeNum and latest with MovieInfo, with the same types. It has a single coverImage
     * instead of horizontal and vertical ones, and adds rank and recommendReason.
     */
    public static class MaybeLikes{
        /**
         * A long, so ids beyond the int range fit; it stays 0 until setMovieId is called.
         */
        private long movieId;
        private String name;
        private int playTimes;
        private String coverImage;
        private int rank;
        private String tag;
        private String recommendReason;
        /**
         * A double, so fractional values such as 8.5 are kept, which the int fields around it
         * could not hold; no range is enforced.
         */
        private double score;
        private int likeNum;
        /**
         * Free text rather than a number, so it is stored and returned without any parsing.
         */
        private String latest;

        public long getMovieId() {
            return movieId;
        }

        /**
         * Returns this, so an entry can be built as new
         * MaybeLikes().setMovieId(42).setName(n).setRank(1) in one expression.
         */
        public MaybeLikes setMovieId(long movieId) {
            this.movieId = movieId;
            return this;
        }

        public String getName() {
            return name;
        }

        public MaybeLikes setName(String name) {
            this.name = name;
            return this;
        }

        public int getPlayTimes() {
            return playTimes;
        }

        public MaybeLikes setPlayTimes(int playTimes) {
            this.playTimes = playTimes;
            return this;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public MaybeLikes setCoverImage(String coverImage) {
            this.coverImage = coverImage;
            return this;
        }

        public int getRank() {
            return rank;
        }

        public MaybeLikes setRank(int rank) {
            this.rank = rank;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public MaybeLikes setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String getRecommendReason() {
            return recommendReason;
        }

        public MaybeLikes setRecommendReason(String recommendReason) {
            this.recommendReason = recommendReason;
            return this;
        }

        public double getScore() {
            return score;
        }

        public MaybeLikes setScore(double score) {
            this.score = score;
            return this;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public MaybeLikes setLikeNum(int likeNum) {
            this.likeNum = likeNum;
            return this;
        }

        public String getLatest() {
            return latest;
        }

        public MaybeLikes setLatest(String latest) {
            this.latest = latest;
            return this;
        }
    }

    /**
     * Full description of one movie. remarkNum, hateNum, playTimes, likeNum, commentNumber, times,
     * playSecond and totalPart are int, while the id fields and publicTimes are long. Fields such
     * as year and status are kept as strings, so no arithmetic or parsing happens in this class.
     */
    public static class MovieInfo {
        private long movieId;
        private String name;
        /**
         * Stored as text, so no numeric check is made and any comparison or arithmetic needs
         * parsing by the caller.
         */
        private String year;
        /**
         * collection and collectionId are set independently; nothing here ties the two values
         * together.
         */
        private String collection;
        private long collectionId;
        /**
         * Two separate image strings. Unlike MaybeLikes, there is no single coverImage field, so
         * code copying between the two types must pick one of them.
         */
        private String coverImageHorizontal;
        private String coverImageVertical;
        /**
         * A single String, not a list; any splitting into parts is left to callers.
         */
        private String contentTypeNames;
        private int remarkNum;
        private String term;
        private String tag;
        private int hateNum;
        private long areaId;
        private String status;
        private int totalPart;
        /**
         * parentTypeId, parentTypeName and parentType each have their own setter, and none is
         * derived from another.
         */
        private long parentTypeId;
        private String parentTypeName;
        private String parentType;
        private String language;
        private long playSubsetId;
        private int playTimes;
        private int likeNum;
        /**
         * A long, unlike the int fields beside it, so values past Integer.MAX_VALUE (2147483647)
         * fit.
         */
        private long publicTimes;
        private String advWords;
        /**
         * A double like MaybeLikes.score, so a value can be copied between the two without
         * conversion.
         */
        private double score;
        private String actors;
        private String director;
        private String profile;
        private String screen;
        private String shareUrl;
        private int commentNumber;
        /**
         * An int here, while MovieSubsets and MoviePlayInfo declare a field of the same name as
         * String, so values do not move between them without conversion.
         */
        private int times;
        /**
         * Held as an int, not a boolean. Any value is accepted, and this class attaches no meaning
         * to particular numbers.
         */
        private int isViaWWANView;
        private int playSecond;
        private String latest;
        /**
         * Nested list of MovieSubsets entries, stored by reference and null until set.
         */
        private List<MovieSubsets> movieSubsets;

        public String getProfile() {
            return profile;
        }

        public MovieInfo setProfile(String profile) {
            this.profile = profile;
            return this;
        }

        /**
         * Returns the list passed to setMovieSubsets itself, so adding to or removing from it
         * changes this MovieInfo's content.
         */
        public List<MovieSubsets> getMovieSubsets() {
            return movieSubsets;
        }

        /**
         * Returns this for chaining; the list is neither copied nor checked for null.
         */
        public MovieInfo setMovieSubsets(List<MovieSubsets> movieSubsets) {
            this.movieSubsets = movieSubsets;
            return this;
        }

        public String getContentTypeNames() {
            return contentTypeNames;
        }

        public MovieInfo setContentTypeNames(String contentTypeNames) {
            this.contentTypeNames = contentTypeNames;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public MovieInfo setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String getYear() {
            return year;
        }

        public MovieInfo setYear(String year) {
            this.year = year;
            return this;
        }

        public String getCoverImageHorizontal() {
            return coverImageHorizontal;
        }

        public MovieInfo setCoverImageHorizontal(String coverImageHorizontal) {
            this.coverImageHorizontal = coverImageHorizontal;
            return this;
        }

        public int getHateNum() {
            return hateNum;
        }

        public MovieInfo setHateNum(int hateNum) {
            this.hateNum = hateNum;
            return this;
        }

        public long getCollectionId() {
            return collectionId;
        }

        public MovieInfo setCollectionId(long collectionId) {
            this.collectionId = collectionId;
            return this;
        }

        public long getPublicTimes() {
            return publicTimes;
        }

        public MovieInfo setPublicTimes(long publicTimes) {
            this.publicTimes = publicTimes;
            return this;
        }

        public String getAdvWords() {
            return advWords;
        }

        public MovieInfo setAdvWords(String advWords) {
            this.advWords = advWords;
            return this;
        }

        public double getScore() {
            return score;
        }

        public MovieInfo setScore(double score) {
            this.score = score;
            return this;
        }

        public String getActors() {
            return actors;
        }

        public MovieInfo setActors(String actors) {
            this.actors = actors;
            return this;
        }

        public long getPlaySubsetId() {
            return playSubsetId;
        }

        public MovieInfo setPlaySubsetId(long playSubsetId) {
            this.playSubsetId = playSubsetId;
            return this;
        }

        public String getStatus() {
            return status;
        }

        public MovieInfo setStatus(String status) {
            this.status = status;
            return this;
        }

        public long getAreaId() {
            return areaId;
        }

        public MovieInfo setAreaId(long areaId) {
            this.areaId = areaId;
            return this;
        }

        public long getMovieId() {
            return movieId;
        }

        public MovieInfo setMovieId(long movieId) {
            this.movieId = movieId;
            return this;
        }

        public String getScreen() {
            return screen;
        }

        public MovieInfo setScreen(String screen) {
            this.screen = screen;
            return this;
        }

        public String getCollection() {
            return collection;
        }

        public MovieInfo setCollection(String collection) {
            this.collection = collection;
            return this;
        }

        public String getDirector() {
            return director;
        }

        public MovieInfo setDirector(String director) {
            this.director = director;
            return this;
        }

        public String getParentType() {
            return parentType;
        }

        public MovieInfo setParentType(String parentType) {
            this.parentType = parentType;
            return this;
        }

        public String getCoverImageVertical() {
            return coverImageVertical;
        }

        public MovieInfo setCoverImageVertical(String coverImageVertical) {
            this.coverImageVertical = coverImageVertical;
            return this;
        }

        public int getRemarkNum() {
            return remarkNum;
        }

        public MovieInfo setRemarkNum(int remarkNum) {
            this.remarkNum = remarkNum;
            return this;
        }

        public int getTotalPart() {
            return totalPart;
        }

        public MovieInfo setTotalPart(int totalPart) {
            this.totalPart = totalPart;
            return this;
        }

        public String getTerm() {
            return term;
        }

        public MovieInfo setTerm(String term) {
            this.term = term;
            return this;
        }

        public String getName() {
            return name;
        }

        public MovieInfo setName(String name) {
            this.name = name;
            return this;
        }

        public String getLanguage() {
            return language;
        }

        public MovieInfo setLanguage(String language) {
            this.language = language;
            return this;
        }

        public int getPlayTimes() {
            return playTimes;
        }

        public MovieInfo setPlayTimes(int playTimes) {
            this.playTimes = playTimes;
            return this;
        }

        public long getParentTypeId() {
            return parentTypeId;
        }

        public MovieInfo setParentTypeId(long parentTypeId) {
            this.parentTypeId = parentTypeId;
            return this;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public MovieInfo setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public MovieInfo setCommentNumber(int commentNumber) {
            this.commentNumber = commentNumber;
            return this;
        }

        public int getTimes() {
            return times;
        }

        public MovieInfo setTimes(int times) {
            this.times = times;
            return this;
        }

        public int getIsViaWWANView() {
            return isViaWWANView;
        }

        public MovieInfo setIsViaWWANView(int isViaWWANView) {
            this.isViaWWANView = isViaWWANView;
            return this;
        }

        public String getParentTypeName() {
            return parentTypeName;
        }

        public MovieInfo setParentTypeName(String parentTypeName) {
            this.parentTypeName = parentTypeName;
            return this;
        }

        public int getPlaySecond() {
            return playSecond;
        }

        public MovieInfo setPlaySecond(int playSecond) {
            this.playSecond = playSecond;
            return this;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public MovieInfo setLikeNum(int likeNum) {
            this.likeNum = likeNum;
            return this;
        }

        public String getLatest() {
            return latest;
        }

        public MovieInfo setLatest(String latest) {
            this.latest = latest;
            return this;
        }
    }

    /**
     * Flat form of one subset. p2pInfo, originalPlayInfo and playInfo are plain strings here,
     * whereas MoviePlayInfo gives the same names structured types. No conversion between the two
     * lives in these classes, so the strings are carried exactly as set.
     */
    public static class MovieSubsets {
        private long movieId;
        private String movieName;
        private long subsetId;
        /**
         * A plain int; nothing here sorts subsets by it or checks for duplicates.
         */
        private int rank;
        /**
         * A String, not a list; contrast MoviePlayInfo.p2pInfo, which is a List of P2pInfo.
         */
        private String p2pInfo;
        private String playId;
        private String originalPlayInfo;
        private String term;
        private String classify;
        private String playInfo;
        private String defaultVideoFormat;
        /**
         * String-typed, unlike MovieInfo.times, which is an int.
         */
        private String times;

        public String getTerm() {
            return term;
        }

        public MovieSubsets setTerm(String term) {
            this.term = term;
            return this;
        }

        public long getMovieId() {
            return movieId;
        }

        public MovieSubsets setMovieId(long movieId) {
            this.movieId = movieId;
            return this;
        }

        public String getP2pInfo() {
            return p2pInfo;
        }

        public MovieSubsets setP2pInfo(String p2pInfo) {
            this.p2pInfo = p2pInfo;
            return this;
        }

        public String getOriginalPlayInfo() {
            return originalPlayInfo;
        }

        public MovieSubsets setOriginalPlayInfo(String originalPlayInfo) {
            this.originalPlayInfo = originalPlayInfo;
            return this;
        }

        public int getRank() {
            return rank;
        }

        public MovieSubsets setRank(int rank) {
            this.rank = rank;
            return this;
        }

        public String getDefaultVideoFormat() {
            return defaultVideoFormat;
        }

        public MovieSubsets setDefaultVideoFormat(String defaultVideoFormat) {
            this.defaultVideoFormat = defaultVideoFormat;
            return this;
        }

        public String getPlayId() {
            return playId;
        }

        public MovieSubsets setPlayId(String playId) {
            this.playId = playId;
            return this;
        }

        public String getPlayInfo() {
            return playInfo;
        }

        public MovieSubsets setPlayInfo(String playInfo) {
            this.playInfo = playInfo;
            return this;
        }

        public String getTimes() {
            return times;
        }

        public MovieSubsets setTimes(String times) {
            this.times = times;
            return this;
        }

        public String getMovieName() {
            return movieName;
        }

        public MovieSubsets setMovieName(String movieName) {
            this.movieName = movieName;
            return this;
        }

        public long getSubsetId() {
            return subsetId;
        }

        public MovieSubsets setSubsetId(long subsetId) {
            this.subsetId = subsetId;
            return this;
        }

        public String getClassify() {
            return classify;
        }

        public MovieSubsets setClassify(String classify) {
            this.classify = classify;
            return this;
        }
    }

    /**
     * Structured counterpart of MovieSubsets with the same twelve field names. Only p2pInfo,
     * originalPlayInfo and playInfo change type, to a List of P2pInfo, an OriginalPlayInfo and a
     * List of PlayInfo.
     */
    public static class MoviePlayInfo {
        private long movieId;
        private String movieName;
        private long subsetId;
        private int rank;
        private List<P2pInfo> p2pInfo;
        private String playId;
        /**
         * A single object, while playInfo is a list of the same three-field shape. Both
         * OriginalPlayInfo and PlayInfo hold playURL, videoFormatName and videoFormat as strings.
         */
        private OriginalPlayInfo originalPlayInfo;
        /**
         * Each PlayInfo in the list carries its own videoFormat. Nothing in this class matches
         * defaultVideoFormat against the entries.
         */
        private List<PlayInfo> playInfo;
        private String term;
        private String classify;
        private String defaultVideoFormat;
        private String times;

        public String getTerm() {
            return term;
        }

        public MoviePlayInfo setTerm(String term) {
            this.term = term;
            return this;
        }

        public long getMovieId() {
            return movieId;
        }

        public MoviePlayInfo setMovieId(long movieId) {
            this.movieId = movieId;
            return this;
        }

        public List<P2pInfo> getP2pInfo() {
            return p2pInfo;
        }

        /**
         * Stores the list reference as given, including null, and returns this so the remaining
         * setters can be chained.
         */
        public MoviePlayInfo setP2pInfo(List<P2pInfo> p2pInfo) {
            this.p2pInfo = p2pInfo;
            return this;
        }

        public OriginalPlayInfo getOriginalPlayInfo() {
            return originalPlayInfo;
        }

        public MoviePlayInfo setOriginalPlayInfo(OriginalPlayInfo originalPlayInfo) {
            this.originalPlayInfo = originalPlayInfo;
            return this;
        }

        public int getRank() {
            return rank;
        }

        public MoviePlayInfo setRank(int rank) {
            this.rank = rank;
            return this;
        }

        public String getDefaultVideoFormat() {
            return defaultVideoFormat;
        }

        public MoviePlayInfo setDefaultVideoFormat(String defaultVideoFormat) {
            this.defaultVideoFormat = defaultVideoFormat;
            return this;
        }

        public String getPlayId() {
            return playId;
        }

        public MoviePlayInfo setPlayId(String playId) {
            this.playId = playId;
            return this;
        }

        public List<PlayInfo> getPlayInfo() {
            return playInfo;
        }

        public MoviePlayInfo setPlayInfo(List<PlayInfo> playInfo) {
            this.playInfo = playInfo;
            return this;
        }

        public String getTimes() {
            return times;
        }

        public MoviePlayInfo setTimes(String times) {
            this.times = times;
            return this;
        }

        public String getMovieName() {
            return movieName;
        }

        public MoviePlayInfo setMovieName(String movieName) {
            this.movieName = movieName;
            return this;
        }

        public long getSubsetId() {
            return subsetId;
        }

        public MoviePlayInfo setSubsetId(long subsetId) {
            this.subsetId = subsetId;
            return this;
        }

        public String getClassify() {
            return classify;
        }

        public MoviePlayInfo setClassify(String classify) {
            this.classify = classify;
            return this;
        }
    }

    /**
     * Wraps a single url string; MoviePlayInfo keeps a list of these.
     */
    public static class P2pInfo {
        private String url;

        public String getUrl() {
            return url;
        }

        public P2pInfo setUrl(String url) {
            this.url = url;
            return this;
        }
    }

    /**
     * Has the same three string fields as PlayInfo in a different order. The two are separate
     * types with no shared parent, so one cannot be passed where the other is expected.
     */
    public static class OriginalPlayInfo {
        private String playURL;
        private String videoFormatName;
        private String videoFormat;

        public String getVideoFormatName() {
            return videoFormatName;
        }

        public OriginalPlayInfo setVideoFormatName(String videoFormatName) {
            this.videoFormatName = videoFormatName;
            return this;
        }

        public String getPlayURL() {
            return playURL;
        }

        public OriginalPlayInfo setPlayURL(String playURL) {
            this.playURL = playURL;
            return this;
        }

        public String getVideoFormat() {
            return videoFormat;
        }

        public OriginalPlayInfo setVideoFormat(String videoFormat) {
            this.videoFormat = videoFormat;
            return this;
        }
    }

    /**
     * One entry of MoviePlayInfo.playInfo. Its values are plain strings with no format checks.
     */
    public static class PlayInfo {
        private String videoFormatName;
        private String playURL;
        private String videoFormat;

        public String getVideoFormatName() {
            return videoFormatName;
        }

        public PlayInfo setVideoFormatName(String videoFormatName) {
            this.videoFormatName = videoFormatName;
            return this;
        }

        public String getPlayURL() {
            return playURL;
        }

        public PlayInfo setPlayURL(String playURL) {
            this.playURL = playURL;
            return this;
        }

        public String getVideoFormat() {
            return videoFormat;
        }

        public PlayInfo setVideoFormat(String videoFormat) {
            this.videoFormat = videoFormat;
            return this;
        }
    }

}
