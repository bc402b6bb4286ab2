package app.model;

public interface Savable {
    /**
     * 获得存储信息
     *
     * @return SaveInfo2 存储对象
     */
    SaveInfo2 getSaveInfo();

    /**
     * 设置存储信息
     *
     * @param info SaveInfo2
     */
    void setSaveInfo(SaveInfo2 info);
}
