package app.model;

public interface Savable {
    /**
     * 获得存储信息
     *
     * @return SaveInfo 存储对象
     */
    SaveInfo getSaveInfo();

    /**
     * 设置存储信息
     *
     * @param info SaveInfo
     */
    void setSaveInfo(SaveInfo info);
}
