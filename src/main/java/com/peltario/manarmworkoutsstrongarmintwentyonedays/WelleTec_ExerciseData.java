/*
 * Holds a static catalogue of eighteen exercises as five parallel arrays, where one index selects
 * the same exercise in every array. There are no methods, and callers read the public fields
 * directly. For example, index 3 gives id "3", title "Chinup", image path
 * "all_exercises_img/chinup", the fourth video entry and the chin-up instructions. Entries are
 * aligned by position only. Inserting or removing an entry in one array without making the same
 * change in the other four shifts every later exercise onto the wrong data.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

/**
 * The fields are public static and not final, so any caller can replace an array or overwrite an
 * element. The change is then seen everywhere for the rest of the process.
 */
public class WelleTec_ExerciseData {

    /**
     * Each id is its own index written as a decimal string, so id[i] equals String.valueOf(i) for
     * i from 0 to 17. Appending an exercise means appending the next number, "18".
     */
    public static String[] id={"0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17"};

    /**
     * Display names in catalogue order, which the other arrays follow. For example, title[7]
     * "Poundstone Curl" pairs with imgurl[7] "all_exercises_img/poundstone_curl" and with the
     * eighth description.
     */
    public static String[] title={"Hammer Curl","Dip","Close-Grip Curl","Chinup","Suspension Trainer Triceps Extension",
    "Diamond Pushup","Neutral-Grip Triceps Extension","Poundstone Curl","Suspension Trainer Rotational Inverted Row","Suspension Trainer Biceps Curl",
    "Close-Grip Pushup","Behind-the-Back Cable Curl","EZ-Bar Preacher Curl","Reverse Curl","Wide-Grip Curl","Overhead Press","Underhand Kickback","Hindu Pushup"
   } ;

    /**
     * Relative image paths with no file extension, one per index, each named after its exercise. A
     * path that does not match an existing image breaks that exercise's picture only.
     */
    public static String[] imgurl={"all_exercises_img/hammer_curl","all_exercises_img/dip","all_exercises_img/close_grip_curl",
            "all_exercises_img/chinup","all_exercises_img/suspension_trainer_triceps_extension","all_exercises_img/diamond_pushup",
            "all_exercises_img/neutral_grip_triceps_extension","all_exercises_img/poundstone_curl","all_exercises_img/suspension_trainer_rotational_inverted_row",
            "all_exercises_img/suspension_trainer_biceps_curl","all_exercises_img/close_grip_pushup","all_exercises_img/behind_the_back_cable_curl",
            "all_exercises_img/ez_bar_preacher_curl","all_exercises_img/reverse_curl","all_exercises_img/wide_grip_curl",
            "all_exercises_img/overhead_press","all_exercises_img/underhand_kickback","all_exercises_img/hindu_pushup"};

    /**
     * Holds one opaque token per exercise, in the same order as title. The tokens carry no
     * readable tie to the exercise names, so a misplaced entry cannot be spotted by reading the
     * array. Only counting positions against title can check it.
     */
    public static String[] videourl={"zC3nLlEvin4","wjUmnZH528Y","JP9GAmGwS6w","bd_A0kDAyK4",
            "VKqhVPiLh00","J0DnG1_S92I","RvzB-3xjN1k","zA6rAEHq3WI",
            "4U6RWOOzCec","xG57S0fgXAk","G2mlaEfpEIM","Df0GjCkUh90",
            "SCx2RmWT0G4","nRgxYX2Ve9w","x0s-hL3CuKg","2yjwXTZQDDI",
            "6SS6K3lAwZ8","vQsQAiE0NQo"};


    /**
     * Instruction text, one string per exercise, each starting with the prefix "1." and holding
     * every sentence of the instructions. Several entries contain curly apostrophes and an em
     * dash, so the source file's encoding must preserve these characters for them to display as
     * written.
     */
    public static String[] description={
            "1.Hold a dumbbell in each hand with palms facing your sides and arms extended straight down. Keeping your upper arms against your sides, curl both weights at the same time, minimizing momentum used during the curl.",
            "1.Use dip bars, if available, or place your palms on a bench, chair, or on the floor as you extend your legs in front of you. Lower your body until your upper arms are parallel to the floor, but no lower. Extend your elbows to come up.",
            "1.Curl with your hands inside shoulder width, in the middle of the bar. "  ,
            "1.Grab the bar at (or slightly inside) shoulder width, with a supinated grip. While keeping core tight, pull yourself up until your chin is over the bar. Try not to use momentum to get your chin over the bar. " ,
            "1.Lengthen the straps and stand underneath the suspension trainer’s anchor point. Lean your weight forward and bend your elbows so you feel a stretch in your triceps. Your palms should face each other behind your head. Keeping your body straight and abs braced, extend elbows, rotating palms so they face down while extended. " ,
            "1.Get into pushup position but place your hands close together so your thumbs and index fingers touch. Keeping your body in a straight line with abs braced, lower your torso until your chest is just above the floor, then press back up.",
            "1.Lie back on a bench or the floor holding a dumbbell in each hand with palms facing each other. Press the weights over your chest, then bend your elbows to lower the weights toward your face until you feel a stretch in your triceps. Extend your elbows. Keep your elbows facing the ceiling the entire set.",
            "1.Grasp the barbell at shoulder width. Keeping your upper arms at your sides, curl the bar." ,
            "1.Hold the handles and lean back with arms extended so that your body is supported by the suspension trainer and only your feet are on the floor. Brace your core and hold your body in a straight line. (The lower you set the handles, the harder the exercise; you can elevate your feet to make it even more difficult.) Start with your palms facing your feet, and as you row your body up, twist your wrists out so your palms face up in the top position." ,
            "1.Face the trainer’s attachment point and grasp the handles with palms facing up. Lean back with your abs braced, body straight, and arms extended in front of you. Curl your body up to the handles." ,
            "1.Place your hands inside shoulder width and lower your body until your chest is about an inch above the floor. To increase the difficulty, elevate your feet on a bench or box." ,
            "1.Attach a D-handle to the low pulley of a cable machine, grasp the handle in your left hand, and step forward (away from the machine) until there’s tension on the cable and your arm is drawn slightly behind your body. Stagger your feet so your right leg is in front. Curl the handle but do not allow your elbow to point forward.",
            "1.Sit at a preacher bench and adjust the height so that your armpits touch the top of the bench. Grasp an EZ-curl bar at shoulder width with arms extended (but allow a slight bend at the elbows). Curl the bar, keeping the backs of your arms against the bench. Take three seconds to lower the bar back down." ,
            "1.Grasp the bar overhand at whatever width is comfortable. Keeping your upper arms against your sides, curl the bar.",
            "1.Grasp the bar with hands wider than shoulder width—if you’re using an Olympic bar, your pinkies should be on the outside knurling. Perform curls." ,
            "1.Set the bar up in a squat rack or cage, and grasp it just outside shoulder width. Take the bar off the rack and hold it at shoulder level with your forearms vertical. Squeeze the bar and brace your abs. Press the bar overhead, pushing your head forward and shrugging your traps at the top of the movement." ,
            "1.Stand holding a dumbbell in each hand and bend your hips back, lowering your torso until it’s almost parallel to the floor. Turn your palms to face in front of you and, keeping your upper arms against your sides, extend your elbows until your arms are parallel to your torso." ,
            "1.Get into pushup position. Push your hands into the floor to drive your weight back so your hips rise into the air. Your back should be straight and your head behind your hands. Lower your body in an arcing motion so that your chest scoops downward and nearly scrapes the floor. Continue moving forward as you press your body up so your torso is vertical and your legs are straight and nearly on the floor. That’s one rep."
    };
}
