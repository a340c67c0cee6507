package com.lanravan.minigame.bean;

/**
 * One row of a ranking: rank, player name, the ranked figure and the reward.
 */
public class RankBean {
    /**
     * Only rank is numeric. Data and reward are text, shown exactly as given.
     */
    private int rank;
    private String name;
    private String data;
    private String reward;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
