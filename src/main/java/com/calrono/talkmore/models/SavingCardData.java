package com.calrono.talkmore.models;

import com.calrono.talkmore.model.Money;
import com.calrono.talkmore.model.PackageType;

public class SavingCardData {
    private PackageType packageType;
    private Money savings;
    private Money adjustment;
    private String simId;

    private boolean savingsApplied;

    private String nickName;

    private boolean hasCard;

    private Money originalSavings;

    private Money zeroAmount= new Money(0L);

    private boolean hasRecommendation;

    private Money savingsPerUnit;


    public SavingCardData(String simId, String nickName, PackageType packageType, Money savings,boolean hasCard) {
        this.packageType = packageType;
        this.savings = savings;
        // Keeps the value given here, even after isCardToBuy replaces savings.
        this.originalSavings= savings;
        this.simId = simId;
        this.nickName = nickName;
        this.hasCard= hasCard;
    }

    public boolean isSavingsApplied() {
        return savingsApplied;
    }

    public void setSavingsApplied(boolean savingsApplied) {
        this.savingsApplied = savingsApplied;
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public Money getPack() {
        return savings;
    }

    public String getSimId() {
        return simId;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public String toString() {
        // packageType must be non-null, or name() throws.
        return " PkgType=" + packageType.name() + " Savings=" + savings;
    }

    /**
     * Null or zero gives 0, above 100 gives 10, and 10 or less (negatives included) gives 1.
     * Otherwise the value is truncated to an int and then divided by 10. Example: 45.7 gives 45/10
     * = 4, 99.9 gives 9, and 100.0 gives 10.
     */
    public int getSavingsLevel() {
        int level = 0;
        if (savings == null || savings.equalTo(Money.ZERO))
            return 0;
       else if(savings.getDoubleValue() > 100.00)
            level = 10;
        else if (savings.getDoubleValue() <= 10)
            level = 1;
        else
            level = (int) savings.getDoubleValue()/10;

        return level;
    }

    /**
     * Returns exactly !hasCard. As a side effect, for a card-less item it swaps null or zero
     * savings for a fresh zero Money, so getPack is non-null afterwards.
     */
    public boolean isCardToBuy(){
        if(!this.hasCard) {
            if (savings == null || savings.equalTo(Money.ZERO)) {
                savings = new Money(0L);
            }
        }else{
            return false;
        }
        return true;
    }

    /**
     * With a card, savings must be non-null. The total is savings plus the fixed 50 from getExtra,
     * so savings of 30 give 80.
     */
    public Money getTotalSavings() {
        if(isCardToBuy())
            return new Money(0L);
        return savings.add(getExtra());
    }

    public Money getExtra() {
        if(isCardToBuy())
        return new Money(0L);
        else return new Money(50L);
    }

    public void setAdjustment(Money adjustment) {
        this.adjustment = adjustment;
    }

    public boolean hasRecommendation() {
        return hasRecommendation;
    }

    public void setHasRecommendation(boolean hasRecommendation) {
        this.hasRecommendation = hasRecommendation;
    }

    public void setSavingsPerUnit(Money savingsPerUnit) {
        this.savingsPerUnit = savingsPerUnit;
    }

    /**
     * The best saving a recommended pack would give, in whole rupees; 0 without a recommendation.
     */
    public int getMissedSaving() {
        return savingsPerUnit == null ? 0 : (int) savingsPerUnit.getDoubleValue();
    }
}
