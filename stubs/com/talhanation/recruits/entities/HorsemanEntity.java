// Stand-in for the Recruits mod's horseman.
package com.talhanation.recruits.entities;

public class HorsemanEntity extends AbstractRecruitEntity
{
}
